package workimpl;

/** The process's work manager: its work database and constraint trackers. */
public final class WorkManagerImpl {
    private static final WorkManagerImpl INSTANCE = new WorkManagerImpl();
    public final WorkDatabase workDatabase = new WorkDatabase();
    public final trackers.Trackers trackers = new trackers.Trackers();

    /**
     * Context ignored; WorkManager uses it for on-demand initialization.
     */
    public static WorkManagerImpl getInstance(android.content.Context context) { return INSTANCE; }

    public static final class WorkDatabase {
        private final workmodel.WorkSpecDao dao = new workmodel.WorkSpecDao();

        public workmodel.WorkSpecDao workSpecDao() { return dao; }
    }
}
