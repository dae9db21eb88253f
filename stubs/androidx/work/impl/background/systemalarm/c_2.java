package androidx.work.impl.background.systemalarm;

import workmodel.WorkGenerationalId;

/** Starts one work once its delay is met, and is its timer's listener. */
public final class c_2 {
    public static final String t = "WM-DelayMetCommandHandler";
    // Plain stand-in (b): the last handler passed.
    public static c_2 lastB;
    public int n;
    public final WorkGenerationalId j;
    public final Dispatcher k;
    public final WorkGenerationalId s;
    // Plain stand-in (c, stopping the work): a count.
    public int stops;

    public c_2(Dispatcher dispatcher, WorkGenerationalId id) {
        k = dispatcher;
        j = id;
        s = id;
    }

    public void c() { stops++; }

    public static void b(c_2 handler) { lastB = handler; }

    public static final class Dispatcher {
        public final workutils.WorkTimer j = new workutils.WorkTimer();
        public final Processor k = new Processor();
    }

    public static final class Processor extends java.util.HashSet<WorkGenerationalId> {
        public synchronized boolean startWork(WorkGenerationalId token, Object runtimeExtras) { return add(token); }
    }
}
