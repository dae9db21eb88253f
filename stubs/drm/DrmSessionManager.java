package drm;

import java.util.HashSet;
import java.util.Set;

/** Keeps the DRM sessions acquired ahead of playback. */
public final class DrmSessionManager {
    public final Set<PreacquiredSessionReference> preacquiredSessionReferences = new HashSet<>();

    public static final class PreacquiredSessionReference {
        public final DrmSessionManager this$0;
        public final DrmSession session;
        public final Object eventDispatcher;
        public boolean isReleased;

        public PreacquiredSessionReference(DrmSessionManager this$0, DrmSession session, Object eventDispatcher) {
            this.this$0 = this$0;
            this.session = session;
            this.eventDispatcher = eventDispatcher;
        }
    }
}
