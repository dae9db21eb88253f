package app.dispatch;

import static org.junit.Assert.*;

import channels.MethodChannel;
import database.SqlDatabase;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiTaskRunnablePluginTest {
    @Test
    public void sqlCallsOpenAndCloseTransactions() {
        SqlDatabase db = new SqlDatabase(android.database.sqlite.SQLiteDatabase.create(null));
        assertEquals(Map.of("transactionId", 1), sql(db, true, "BEGIN"));
        assertNull(sql(db, false, "COMMIT"));
        assertNull(db.currentTransactionId);
        assertEquals(Map.of("transactionId", 2), sql(db, true, "BEGIN"));
        assertEquals("sqlite_error", sql(db, true, "BAD"));
        assertNull(db.currentTransactionId);
        assertNull(sql(db, null, "CREATE TABLE t AS SELECT ? AS x", 7));
        assertEquals(7, android.database.DatabaseUtils.longForQuery(db.db, "SELECT x FROM t", null));
    }

    @Test
    public void resultGetsValue() {
        Object[] got = {null};
        new MultiTaskRunnable(result(got), 12, "done").run();
        new MultiTaskRunnable(null, 12, "dropped").run();
        assertEquals("done", got[0]);
    }

    private static Object sql(SqlDatabase db, Boolean inTransaction, String sql, Object... values) {
        Map<String, Object> args = new HashMap<>(Map.of("sql", sql, "arguments", List.of(values)));
        args.put("inTransaction", inTransaction);
        args.put("transactionId", null);
        Object[] got = {"none"};
        new MultiTaskRunnable(db, 16, new operations.MethodCallOperation(args, result(got))).run();
        return got[0];
    }

    private static MethodChannel.Result result(Object[] got) {
        return new MethodChannel.Result() {
            public void success(Object v) { got[0] = v; }
            public void error(String c, String m, Object d) { got[0] = c; }
        };
    }
}
