package audio;

/** Where decoded audio goes. */
public interface AudioOutput {
    interface Listener {
    }

    final class TrackInfo {
    }
}
