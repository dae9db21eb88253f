package hls;

import android.net.Uri;

/** Plain stand-in for HLS playlist loads: a bundle keeps the URI to load. */
public final class PlaylistTracker {
    public static final class PlaylistBundle {
        public boolean loadPending;
        public Uri loadedUri;

        public void loadPlaylistImmediately(Uri uri) {
            loadedUri = uri;
        }
    }
}
