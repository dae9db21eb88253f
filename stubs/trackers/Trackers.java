package trackers;

/** The constraint trackers. */
public final class Trackers {
    public final ConstraintTracker<Boolean> batteryCharging = new ConstraintTracker<>();
}
