package app.dispatch;

import static org.junit.Assert.*;

import database.SqlDatabase;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchRunnablePluginTest {
    @Test
    public void queuedSqlRunsUntilTransactionOpens() {
        SqlDatabase db = new SqlDatabase(null);
        List<Integer> ran = new ArrayList<>();
        for (Runnable r : List.<Runnable>of(() -> ran.add(1), () -> db.currentTransactionId = 1, () -> ran.add(2), () -> ran.get(5))) {
            db.pendingOperations.add(new operations.QueuedOperation(r));
        }
        new SwitchRunnable(18, db).run();
        assertEquals(List.of(1), ran);
        db.currentTransactionId = null;
        assertThrows(IndexOutOfBoundsException.class, new SwitchRunnable(18, db)::run);
        assertEquals(List.of(1, 2), ran);
        assertEquals(1, db.pendingOperations.size());
    }
}
