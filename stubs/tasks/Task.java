package tasks;

/** An asynchronous result: completes with a result or an exception. */
public final class Task {
    public boolean complete;
    public Object result;
    public Exception exception;

    public void setException(Exception exception) {
        this.exception = exception;
        complete = true;
    }
}
