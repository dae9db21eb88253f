package loader;

/** Plain stand-in for the engine loader: its native bridge counts font prefetches. */
public final class LoaderTask {
    public final Loader owner = new Loader();

    public static final class Loader {
        public final Jni flutterJni = new Jni();
    }

    public static final class Jni {
        public int prefetched;

        public void prefetchDefaultFontManager() {
            prefetched++;
        }
    }
}
