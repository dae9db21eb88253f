package renderer;

/** A renderer's output. */
public interface RendererOutput {
    interface Listener {
        void onWakeup();
    }
}
