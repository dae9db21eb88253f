package app.dispatch;

import kotlin.jvm.functions.Function0;

/** Reports fully drawn once, through the function that it is built with. */
public final class DrawReporter {
    private final Function0 reportFullyDrawn;
    private boolean reported;

    public DrawReporter(Function0 reportFullyDrawn) {
        this.reportFullyDrawn = reportFullyDrawn;
    }

    public static void report(DrawReporter reporter) {
        // The flag is checked and set under the lock, so only the first caller reports. The
        // function then runs outside the lock.
        synchronized (reporter) {
            if (reporter.reported) {
                return;
            }
            reporter.reported = true;
        }
        // Because the lock is no longer held, the function can block or call back into the
        // reporter.
        reporter.reportFullyDrawn.invoke();
    }
}
