package drm;

/** Plain stand-in for a DRM session: counts its releases. */
public final class DrmSession {
    public int releases;

    public void release(Object eventDispatcher) {
        releases++;
    }
}
