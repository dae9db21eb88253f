/*
 * Runnable pairing a case id with one target object; run casts the target by case and performs one
 * deferred step. Steps include running a pending fully-drawn report, driving a lifecycle to pause
 * and stop, releasing analytics listeners and DRM session references, unregistering a database
 * invalidation observer, deciding whether a delegating worker may start, setting up notification
 * delegation for messaging, and draining queued database operations while no transaction is open.
 * Any id above 18 takes the default branch. The local index serves as a loop counter in case 10
 * and as a flag in case 17.
 */
package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.HandlerThread;
import android.util.Log;

import androidx.emoji2.text.g_2;
import androidx.fragment.app.o0_2;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.media3.exoplayer.rtsp.f_2;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.messaging.FirebaseMessaging;

import invalidation.InvalidationClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import events.ListenerEvent;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchRunnable implements Runnable {
    /**
     * Fixed at construction; chooses the branch in run.
     */
    public final int caseId;
    public final Object target;

    @Override
    public final void run() {
        // Shared by two cases: the table loop in case 10 counts with it and case 17 uses it as an
        // API-level flag; both rely on it starting at 0.
        int index = 0;
        // The case id selects which deferred task runs against the stored target.
        switch (this.caseId) {
            case 0:
                HostActivity.ReportFullyDrawnExecutor executor = (HostActivity.ReportFullyDrawnExecutor) this.target;
                Intrinsics.checkNotNullParameter(executor, "this$0");
                Runnable runnable = executor.currentRunnable;
                // The stored runnable runs once and is cleared only after it returns, so one that
                // throws stays pending; null means nothing to do.
                if (runnable != null) {
                    runnable.run();
                    executor.currentRunnable = null;
                    return;
                }
                return;
            case 1:
                ((g_2.b_2) this.target).c();
                return;
            case 2:
                androidx.lifecycle.w lifecycleOwner = (androidx.lifecycle.w) this.target;
                Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                // ON_STOP needs h at zero and j set; when i and h are both zero, one run passes
                // ON_PAUSE then ON_STOP to m.f and sets k.
                if (lifecycleOwner.i == 0) {
                    lifecycleOwner.j = true;
                    lifecycleOwner.m.f(androidx.lifecycle.j_2.a_2.ON_PAUSE);
                }
                if (lifecycleOwner.h == 0 && lifecycleOwner.j) {
                    lifecycleOwner.m.f(androidx.lifecycle.j_2.a_2.ON_STOP);
                    lifecycleOwner.k = true;
                    return;
                }
                return;
            case 3:
                analytics.AnalyticsCollector collector = (analytics.AnalyticsCollector) this.target;
                analytics.AnalyticsListener.EventTime eventTime = collector.generateCurrentPlayerMediaPeriodEventTime();
                // The event is sent before the listener set is released, so listeners still
                // registered receive it.
                collector.sendEvent(eventTime, 1028, new ListenerEvent(3, eventTime));
                collector.listeners.release();
                return;
            case 4:
                DashMediaSource dashMediaSource = (DashMediaSource) this.target;
                dashMediaSource.C(false);
                return;
            case 5:
                drm.DrmSessionManager.PreacquiredSessionReference reference = (drm.DrmSessionManager.PreacquiredSessionReference) this.target;
                // isReleased makes a second run do nothing; a null session is skipped but the
                // reference is still removed from its owner's set and marked released.
                if (!reference.isReleased) {
                    drm.DrmSession session = reference.session;
                    if (session != null) {
                        session.release(reference.eventDispatcher);
                    }
                    reference.this$0.preacquiredSessionReferences.remove(reference);
                    reference.isReleased = true;
                    return;
                }
                return;
            case 6:
                renderer.PlaybackRenderer playbackRenderer = (renderer.PlaybackRenderer) this.target;
                playbackRenderer.endOfStreamPending = true;
                playbackRenderer.processEndOfStream();
                return;
            case 7:
                f_2.d((f_2) this.target);
                return;
            case 8:
                ((HandlerThread) this.target).quit();
                return;
            case 9:
                Context targetContext = (Context) this.target;
                // Zero core threads, at most one thread, zero keep-alive and an unbounded queue:
                // the executor starts one thread for the task, which ends once the queue is empty,
                // so the profile work runs off the calling thread.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new DelayedTaskRunnable(8, targetContext));
                return;
            case 10:
                InvalidationClient client = (InvalidationClient) this.target;
                Intrinsics.checkNotNullParameter(client, "this$0");
                invalidation.InvalidationTracker tracker = client.tracker;
                invalidation.InvalidationTracker.Observer observer = client.observer;
                // A null observer means the property was never set; the helper throws
                // UninitializedPropertyAccessException, so the throw after it is not reached.
                if (observer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("observer");
                    throw null;
                }
                tracker.getClass();
                invalidation.InvalidationTracker.ObserverWrapper wrapper;
                synchronized (tracker.observerMap) {
                    // Removing under the map's lock means only one caller gets the wrapper; if it
                    // was already removed nothing else happens.
                    wrapper = tracker.observerMap.remove(observer);
                }
                if (wrapper != null) {
                    invalidation.InvalidationTracker.ObservedTableTracker tableTracker = tracker.observedTableTracker;
                    int[] tableIds = wrapper.tableIds;
                    int[] copyOf = Arrays.copyOf(tableIds, tableIds.length);
                    tableTracker.getClass();
                    Intrinsics.checkNotNullParameter(copyOf, "tableIds");
                    boolean needsSync = false;
                    synchronized (tableTracker) {
                        int length = copyOf.length;
                        while (index < length) {
                            int tableId = copyOf[index];
                            long[] observerCounts = tableTracker.tableObservers;
                            long count = observerCounts[tableId];
                            // Each table's observer count drops by one; only a change from 1 to 0
                            // calls for a trigger sync. Example: ids [2, 5] with counts 1 and 3
                            // become 0 and 2, so table 2 sets needsSync.
                            observerCounts[tableId] = count - 1;
                            if (count == 1) {
                                tableTracker.needsSync = true;
                                needsSync = true;
                            }
                            index++;
                        }
                    }
                    if (needsSync) {
                        invalidation.TrackedDatabase trackedDatabase = tracker.database;
                        // Triggers are re-synced only while the database is open; otherwise the
                        // needsSync mark on the table tracker remains set.
                        if (trackedDatabase.isOpen()) {
                            tracker.syncTriggers(trackedDatabase.getOpenHelper().getWritableDatabase());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 11:
                invalidation.InvalidationCallback callback = (invalidation.InvalidationCallback) this.target;
                Intrinsics.checkNotNullParameter(callback, "this$0");
                throw null;
            case 12:
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.target);
                return;
            case 13:
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(worker, "this$0");
                // An already cancelled future ends the step before any delegate is created.
                if (worker.k.value instanceof workfutures.AbstractFuture.Cancellation) {
                    return;
                }
                // The delegate's class name comes from the worker's input data under a fixed key.
                String className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                worklog.Logger logger = worklog.Logger.get();
                Intrinsics.checkNotNullExpressionValue(logger, "get()");
                // A null or empty class name logs an error and falls through to the a_3 result at
                // the end.
                if (className == null || className.length() == 0) {
                    logger.error(workers.WorkerTags.TAG, "No worker to delegate to.");
                } else {
                    androidx.work.c_2 delegate = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.h_2);
                    worker.l = delegate;
                    // The created delegate is kept in l before the null check, so the later start
                    // reads it from there.
                    if (delegate == null) {
                        logger.debug(workers.WorkerTags.TAG, "No worker to delegate to.");
                    } else {
                        workimpl.WorkManagerImpl workManager = workimpl.WorkManagerImpl.getInstance(worker.getApplicationContext());
                        Intrinsics.checkNotNullExpressionValue(workManager, "getInstance(applicationContext)");
                        workmodel.WorkSpecDao workSpecDao = workManager.workDatabase.workSpecDao();
                        String workId = worker.getId().toString();
                        Intrinsics.checkNotNullExpressionValue(workId, "id.toString()");
                        // A missing work spec also falls through to the a_3 result.
                        workmodel.WorkSpec workSpec = workSpecDao.getWorkSpec(workId);
                        if (workSpec != null) {
                            trackers.Trackers workTrackers = workManager.trackers;
                            Intrinsics.checkNotNullExpressionValue(workTrackers, "workManagerImpl.trackers");
                            constraints.WorkConstraintsTracker constraintsTracker = new constraints.WorkConstraintsTracker(workTrackers, worker);
                            // The tracker watches only this worker's own spec and is checked
                            // against its id.
                            constraintsTracker.replace(CollectionsKt.listOf(workSpec));
                            String trackedWorkId = worker.getId().toString();
                            Intrinsics.checkNotNullExpressionValue(trackedWorkId, "id.toString()");
                            if (!constraintsTracker.areAllConstraintsMet(trackedWorkId)) {
                                logger.debug(workers.WorkerTags.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                workfutures.SettableFuture<androidx.work.c_2.a_2> retryFuture = worker.k;
                                Intrinsics.checkNotNullExpressionValue(retryFuture, "future");
                                // Unmet constraints settle the future with b_2, the same result
                                // used below when j is set after a start failure.
                                retryFuture.set(new androidx.work.c_2.a_2.b_2());
                                return;
                            }
                            logger.debug(workers.WorkerTags.TAG, "Constraints met for delegate " + className);
                            try {
                                androidx.work.c_2 startedWorker = worker.l;
                                Intrinsics.checkNotNull(startedWorker);
                                ListenableFuture<androidx.work.c_2.a_2> startWork = startedWorker.startWork();
                                Intrinsics.checkNotNullExpressionValue(startWork, "delegate!!.startWork()");
                                // The delegate's outcome is handled by a FutureCallbackRunnable
                                // with case 12 on the background executor; this step returns
                                // without waiting.
                                startWork.addListener(new callbacks.FutureCallbackRunnable(worker, 12, startWork), worker.getBackgroundExecutor());
                                return;
                            } catch (Throwable throwable) {
                                String tag = workers.WorkerTags.TAG;
                                String message = o0_2.i("Delegated worker ", className, " threw exception in startWork.");
                                // Stack traces are logged only when the level is at or below
                                // Log.DEBUG.
                                if (((worklog.Logger.LogcatLogger) logger).loggingLevel <= Log.DEBUG) {
                                    Log.d(tag, message, throwable);
                                }
                                // Under lock i, j picks the result: b_2 when set, a_3 otherwise.
                                synchronized (worker.i) {
                                    if (worker.j) {
                                        logger.debug(tag, "Constraints were unmet, Retrying.");
                                        workfutures.SettableFuture<androidx.work.c_2.a_2> unmetFuture = worker.k;
                                        Intrinsics.checkNotNullExpressionValue(unmetFuture, "future");
                                        unmetFuture.set(new androidx.work.c_2.a_2.b_2());
                                    } else {
                                        workfutures.SettableFuture<androidx.work.c_2.a_2> errorFuture = worker.k;
                                        Intrinsics.checkNotNullExpressionValue(errorFuture, "future");
                                        errorFuture.set(new androidx.work.c_2.a_2.a_3());
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
                // Reached when the class name is missing, no delegate is created or no work spec
                // exists; each of these settles the future with a_3.
                workfutures.SettableFuture<androidx.work.c_2.a_2> failureFuture = worker.k;
                Intrinsics.checkNotNullExpressionValue(failureFuture, "future");
                failureFuture.set(new androidx.work.c_2.a_2.a_3());
                return;
            case 14:
                ((widgets.StateController) this.target).setEnabledState(true);
                return;
            case 15:
                ((com.google.android.material.timepicker.c_2) this.target).g();
                return;
            case 16:
                installations.InstallationsClient installationsClient = (installations.InstallationsClient) this.target;
                installationsClient.refresh(false);
                return;
            case 17:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.d;
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Once the preference flag is set, the step stops here and nothing else is read.
                if (applicationContext.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE).getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                // Defaults to true; only a metadata key that is present overrides it, and a
                // NameNotFoundException keeps the default.
                boolean delegationEnabled = true;
                try {
                    Context packageContext = context.getApplicationContext();
                    PackageManager packageManager = packageContext.getPackageManager();
                    // When the package manager is null the default of true stays.
                    if (packageManager != null) {
                        // GET_META_DATA is needed for metaData to be filled in.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageContext.getPackageName(), PackageManager.GET_META_DATA);
                        if (applicationInfo != null) {
                            BaseBundle metaData = applicationInfo.metaData;
                            if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException exception) {
                }
                // index is reused as a flag: only API 29 (Q) and above runs the initializer, and
                // older versions get an already completed null task.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    index = 1;
                }
                if (index == 0) {
                    // The completed task is built and discarded.
                    tasks.Tasks.forResult(null);
                    return;
                }
                tasks.TaskCompletionSource completionSource = new tasks.TaskCompletionSource();
                // Runs the initializer directly on this thread with the original context, not the
                // application context.
                new proxy.ProxyNotificationInitializer(context, delegationEnabled, completionSource, 1).run();
                return;
            case 18:
                database.SqlDatabase sqlDatabase = (database.SqlDatabase) this.target;
                while (true) {
                    ArrayList pendingOperations = sqlDatabase.pendingOperations;
                    // Draining stops when the queue empties or a transaction id is set, so an
                    // operation that opens a transaction leaves the rest queued. Example: [A, B,
                    // C] where A opens one runs A, removes it, and leaves B and C.
                    if (pendingOperations.isEmpty() || sqlDatabase.currentTransactionId != null) {
                        return;
                    }
                    ((operations.QueuedOperation) pendingOperations.get(0)).runnable.run();
                    // Removal follows the run, so an operation that throws remains at the head of
                    // the queue.
                    pendingOperations.remove(0);
                }
            default:
                ((io.flutter.plugin.platform.q_2) this.target).e(false);
                return;
        }
    }

    /**
     * Only stores the values; casts happen in run.
     */
    public SwitchRunnable(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }
}
