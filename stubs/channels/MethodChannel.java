package channels;

/** A plug-in method channel, whose calls answer through Result. */
public final class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);
    }
}
