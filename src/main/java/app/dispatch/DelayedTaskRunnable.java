/*
 * Runnable that pairs a case id with one target object and, when run, casts the target to the type
 * its case expects and makes one deferred call on it, so many small posted actions can share one
 * class. Any id not listed, including negatives and ids above 14, falls to the default branch. A
 * target of the wrong type makes the cast throw ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.r1_2;
import androidx.fragment.app.l0_2;
import androidx.fragment.app.o0_2;

import codec.CodecCallback;

import java.util.function.Consumer;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedTaskRunnable implements Runnable {
    /**
     * Selects the branch in run; fixed at construction.
     */
    public final int caseId;
    /**
     * Untyped; each case casts it to the one type that case needs.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                DrawReporter.report((DrawReporter)this.target);
                return;
            case 1:
                ((Toolbar)this.target).l();
                return;
            case 2:
                ((r1_2)this.target).c(false);
                return;
            case 3:
                // The saved bundle is handed to the view lifecycle and then dropped, so the
                // fragment no longer holds it after this task.
                androidx.fragment.app.h fragment = (androidx.fragment.app.h)this.target;
                l0_2 viewLifecycle = fragment.V;
                Bundle savedState = fragment.k;
                viewLifecycle.l.b(savedState);
                fragment.k = null;
                return;
            case 4:
                ((renderer.PlaybackRenderer.WakeupListener)this.target).onWakeup();
                return;
            case 5:
                CodecCallback counter = (CodecCallback)this.target;
                // All checks and updates happen under the counter's lock; the inner synchronized
                // on the same lock re-enters because Java monitors are reentrant.
                synchronized(counter.lock) {
                    // Once shut down, the count is left untouched.
                    if (!counter.shutDown) {
                        // Each run consumes one pending flush. Example: 2 becomes 1 and nothing
                        // happens; 1 becomes 0 and flushInternal runs; 0 becomes -1 and an
                        // IllegalStateException is stored instead of thrown.
                        long remaining = counter.pendingFlushCount -= 1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                IllegalStateException exception = new IllegalStateException();
                                synchronized(counter.lock) {
                                    counter.internalException = exception;
                                }
                            } else {
                                counter.flushInternal();
                            }
                        }
                    }
                    return;
                }
            case 6:
                androidx.media3.exoplayer.rtsp.f_2.d((androidx.media3.exoplayer.rtsp.f_2)this.target);
                return;
            case 7:
                ((source.ProgressiveMediaPeriod)this.target).maybeFinishPrepare();
                return;
            case 8:
                // Builds a fresh InlineExecutor for the call; SwitchRunnable case 9 posts this
                // case onto a background thread.
                androidx.profileinstaller.c_2.b((Context)this.target, new profiling.InlineExecutor(1), androidx.profileinstaller.c_2.a, false);
                return;
            case 9:
                o0_2.j(this.target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 10:
                Consumer consumer = (Consumer)this.target;
                Intrinsics.checkNotNullParameter(consumer, "$callback");
                // Delivers a layout info built from an empty feature list.
                consumer.accept(new layout.WindowLayoutInfo(EmptyList.INSTANCE));
                return;
            case 11:
                androidx.work.impl.background.systemalarm.c_2 worker = (androidx.work.impl.background.systemalarm.c_2)this.target;
                // Setting n to 1 means a later run that still finds n at 1 only logs instead of
                // starting work again.
                if (worker.n == 0) {
                    worker.n = 1;
                    worklog.Logger.get().debug(androidx.work.impl.background.systemalarm.c_2.t, "onAllConstraintsMet for " + worker.j);
                    if (worker.k.k.startWork(worker.s, null)) {
                        workutils.WorkTimer scheduler = worker.k.j;
                        workmodel.WorkGenerationalId workSpecId = worker.j;
                        synchronized(scheduler.lock) {
                            worklog.Logger.get().debug(workutils.WorkTimer.TAG, "Starting timer for " + workSpecId);
                            // Any earlier timer for the same id is stopped before the new one
                            // takes its place in timerMap.
                            scheduler.stopTimer(workSpecId);
                            workutils.WorkTimer.TimerRunnable timer = new workutils.WorkTimer.TimerRunnable(scheduler, workSpecId);
                            scheduler.timerMap.put(workSpecId, timer);
                            scheduler.listeners.put(workSpecId, worker);
                            // 600000 ms is a ten-minute delay; the worker is also registered as
                            // the listener for this id.
                            scheduler.runnableScheduler.handler.postDelayed(timer, 600000L);
                        }
                    } else {
                        worker.c();
                    }
                } else {
                    worklog.Logger.get().debug(androidx.work.impl.background.systemalarm.c_2.t, "Already started work for " + worker.j);
                }
                return;
            case 12:
                com.onesignal.core.internal.application.impl.a_2.a((com.onesignal.common.threading.b_2)this.target);
                return;
            case 13:
                com.onesignal.core.internal.purchases.impl.b_2.a((com.onesignal.core.internal.purchases.impl.b_2)this.target);
                return;
            case 14:
                ((plugins.PluginHost.PendingCall)this.target).dispatch();
                return;
            default:
                ((loader.LoaderTask)this.target).owner.flutterJni.prefetchDefaultFontManager();
                return;
        }
    }

    public DelayedTaskRunnable(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
}
