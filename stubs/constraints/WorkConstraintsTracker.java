package constraints;

import java.util.List;

import workmodel.WorkSpec;

/** Checks the constraints of the work specs it watches against the trackers. */
public final class WorkConstraintsTracker {
    private final trackers.Trackers trackers;
    private volatile List<WorkSpec> specs = List.of();

    public WorkConstraintsTracker(trackers.Trackers trackers, Object callback) { this.trackers = trackers; }

    public void replace(List<WorkSpec> workSpecs) { specs = List.copyOf(workSpecs); }

    /**
     * Checks only the charging constraint, unlike WorkManager's tracker, which checks all its
     * constraint controllers.
     */
    public boolean areAllConstraintsMet(String id) {
        for (WorkSpec spec : specs) {
            if (spec.id().equals(id) && spec.requiresCharging() && !Boolean.TRUE.equals(trackers.batteryCharging.currentState)) {
                return false;
            }
        }
        return true;
    }
}
