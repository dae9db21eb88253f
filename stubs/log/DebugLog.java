package log;

/** Image-compression plug-in log, on when PluginSettings.verbose. */
public final class DebugLog {
    public static void debug(String message) {
        if (plugin.PluginSettings.verbose) android.util.Log.d("ImageCompress", message);
    }
}
