/*
 * Zero-argument Kotlin function that calls reportFullyDrawn on the stored activity and returns
 * Unit, so it can be passed wherever a Function0 is expected.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportFullyDrawnAction extends Lambda implements Function0 {
    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return Unit.INSTANCE;
    }

    public ReportFullyDrawnAction(HostActivity activity) {
        super(0);
        this.activity = activity;
    }
    public final HostActivity activity;
}
