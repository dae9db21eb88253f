package video;

/** Told when a video frame is rendered. */
public interface FrameListener {
    void onFrame();
}
