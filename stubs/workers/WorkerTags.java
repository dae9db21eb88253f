package workers;

/** Log tags of the workers. */
public final class WorkerTags {
    public static final String TAG = "WM-ConstraintTrackingWorker";
}
