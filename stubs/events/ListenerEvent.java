package events;

import analytics.AnalyticsListener;
import mediacommon.ListenerSet;

/** The listener event chosen by caseId; only id 3 is in use. */
public final class ListenerEvent implements ListenerSet.Event<Object> {
    public final int caseId;
    public final Object arg;

    public ListenerEvent(int caseId, Object arg) {
        this.caseId = caseId;
        this.arg = arg;
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onPlayerReleased((AnalyticsListener.EventTime) arg);
    }
}
