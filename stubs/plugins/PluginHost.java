package plugins;

/** Plain stand-in for the plug-in engine's message dispatch, which counts. */
public final class PluginHost {
    public static final class PendingCall {
        public int dispatched;

        public void dispatch() {
            dispatched++;
        }
    }
}
