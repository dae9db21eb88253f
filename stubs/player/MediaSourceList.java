package player;

import analytics.AnalyticsCollector;

/** The player's media sources; DRM events go to analytics. */
public final class MediaSourceList {
    public final AnalyticsCollector analyticsCollector;

    public MediaSourceList(AnalyticsCollector analyticsCollector) {
        this.analyticsCollector = analyticsCollector;
    }

    public static final class ForwardingEventListener {
        public final MediaSourceList this$0;

        public ForwardingEventListener(MediaSourceList this$0) {
            this.this$0 = this$0;
        }
    }
}
