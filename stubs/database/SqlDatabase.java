package database;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** A SQL plug-in database, its transaction state and queued calls. */
public final class SqlDatabase {
    public final SQLiteDatabase db;
    public Integer currentTransactionId;
    public int lastTransactionId;
    public final ArrayList<operations.QueuedOperation> pendingOperations = new ArrayList<>();

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public boolean runOperation(calls.BaseOperation call) {
        List<?> args = (List<?>) call.getArgument("arguments");
        try {
            db.execSQL((String) call.getArgument("sql"), args == null ? new Object[0] : args.toArray());
            return true;
        } catch (android.database.SQLException | IllegalArgumentException e) {
            call.error("sqlite_error", e.getMessage(), null);
            return false;
        }
    }
}
