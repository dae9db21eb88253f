package workutils;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.background.systemalarm.c_2;

import java.util.HashMap;
import java.util.Map;

import workmodel.WorkGenerationalId;

/** One time limit per work id; when it runs out, the id's listener stops the work. */
public final class WorkTimer {
    public static final String TAG = "WM-WorkTimer";
    public final Object lock = new Object();
    public final Map<WorkGenerationalId, TimerRunnable> timerMap = new HashMap<>();
    public final Map<WorkGenerationalId, c_2> listeners = new HashMap<>();
    public final Scheduler runnableScheduler = new Scheduler();

    public void stopTimer(WorkGenerationalId id) {
        synchronized (lock) {
            timerMap.remove(id);
            listeners.remove(id);
        }
    }

    public static final class Scheduler {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }

    public static final class TimerRunnable implements Runnable {
        private final WorkTimer timer;
        private final WorkGenerationalId id;

        public TimerRunnable(WorkTimer timer, WorkGenerationalId id) {
            this.timer = timer;
            this.id = id;
        }

        @Override
        public void run() {
            c_2 listener;
            synchronized (timer.lock) {
                // Only the id's current timer fires.
                if (!timer.timerMap.remove(id, this)) {
                    return;
                }
                listener = timer.listeners.remove(id);
            }
            listener.c();
        }
    }
}
