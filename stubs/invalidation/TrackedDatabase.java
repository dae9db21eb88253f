package invalidation;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A database held open in memory by its open helper. */
public final class TrackedDatabase {
    private final SQLiteOpenHelper openHelper = new SQLiteOpenHelper(null, null, null, 1) {
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    };
    private final SQLiteDatabase db = openHelper.getWritableDatabase();

    public boolean isOpen() { return db.isOpen(); }

    public SQLiteOpenHelper getOpenHelper() { return openHelper; }
}
