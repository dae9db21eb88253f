package app.dispatch;

/**
 * Function0 wrapper that calls reportFullyDrawn on the held activity and returns Unit.
 */
public final class ReportFullyDrawnAction extends lang.Lambda implements functions.Function0 {
    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return core.Unit.INSTANCE;
    }

    public ReportFullyDrawnAction(HostActivity activity) {
        super(0);
        this.activity = activity;
    }
    public final HostActivity activity;
}
