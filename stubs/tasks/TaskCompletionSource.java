package tasks;

/** The producer side of a task. */
public final class TaskCompletionSource {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.result = result;
        task.complete = true;
    }
}
