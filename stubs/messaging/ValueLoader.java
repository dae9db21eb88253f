package messaging;

/** Loads a value for a task; handed in by the caller. */
public interface ValueLoader {
    Object load() throws Exception;
}
