package invalidation;

import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;
import java.util.Map;

/** Counts the observers of each table of a database. */
public final class InvalidationTracker {
    public final Map<Observer, ObserverWrapper> observerMap = new HashMap<>();
    public final ObservedTableTracker observedTableTracker;
    public final TrackedDatabase database;
    // Plain stand-in for the trigger SQL: the last database synced.
    public SQLiteDatabase synced;

    public InvalidationTracker(TrackedDatabase database, int tableCount) {
        this.database = database;
        observedTableTracker = new ObservedTableTracker(tableCount);
    }

    public void syncTriggers(SQLiteDatabase db) {
        synced = db;
        observedTableTracker.needsSync = false;
    }

    public interface Observer {
    }

    public static final class ObserverWrapper {
        public final int[] tableIds;

        public ObserverWrapper(int[] tableIds) { this.tableIds = tableIds; }
    }

    public static final class ObservedTableTracker {
        public final long[] tableObservers;
        public boolean needsSync;

        public ObservedTableTracker(int tableCount) { tableObservers = new long[tableCount]; }
    }
}
