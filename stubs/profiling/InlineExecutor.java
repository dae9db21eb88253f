package profiling;

import java.util.concurrent.Executor;

/** An executor that runs each task on the calling thread. */
public final class InlineExecutor implements Executor {
    public InlineExecutor(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
