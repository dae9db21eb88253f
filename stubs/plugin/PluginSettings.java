package plugin;

/** Image-compression plug-in settings. */
public final class PluginSettings {
    public static boolean verbose;
}
