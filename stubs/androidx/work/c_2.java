package androidx.work;

import android.content.Context;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executor;

/** A background worker; startWork gives its result. */
public abstract class c_2 {
    private final Context context;
    public final Parameters h_2;

    public c_2(Context context, Parameters parameters) {
        this.context = context;
        h_2 = parameters;
    }

    public Context getApplicationContext() { return context.getApplicationContext(); }

    public UUID getId() { return h_2.id(); }

    public Data getInputData() { return h_2.inputData(); }

    public Executor getBackgroundExecutor() { return h_2.backgroundExecutor(); }

    public Factory getWorkerFactory() { return h_2.workerFactory(); }

    public abstract ListenableFuture<a_2> startWork();

    public ListenableFuture<?> getForegroundInfoAsync() {
        workfutures.SettableFuture<Object> future = new workfutures.SettableFuture<>();
        future.setException(new IllegalStateException("No foreground info"));
        return future;
    }

    public abstract static class a_2 {
        public static final class a_3 extends a_2 {
        }

        public static final class b_2 extends a_2 {
        }
    }

    public record Parameters(UUID id, Data inputData, Executor backgroundExecutor, Factory workerFactory) {
    }

    public static final class Data extends HashMap<String, Object> {
        public String b(String key) { return get(key) instanceof String ? (String) get(key) : null; }
    }

    public static final class Factory {
        public c_2 a(Context context, String className, Parameters parameters) {
            try {
                return Class.forName(className).asSubclass(c_2.class)
                        .getConstructor(Context.class, Parameters.class).newInstance(context, parameters);
            } catch (ReflectiveOperationException | ClassCastException e) {
                return null;
            }
        }
    }
}
