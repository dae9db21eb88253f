/*
 * Runnable holding a case id, a target and one argument; run casts both by case and performs a
 * single deferred step, such as forwarding audio, video or playlist events, filling futures,
 * notifying constraint listeners or running a database operation. No branch handles id 2, so 2 and
 * any id above 15 take the default database branch. The local flag is set by case 6 to mark a live
 * source and by the default branch to mark a newly opened transaction.
 */
package app.dispatch;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.n0_2;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import extractor.SeekMap;

import async.CallableFuture;

import audio.AudioRendererEventListener;

import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final int caseId;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        // map stays null unless a transaction is opened, and then it carries the new id back.
        HashMap map = null;
        // Starts false so each branch that uses it only has to set it true.
        boolean flag = false;
        switch (this.caseId) {
            case 0: {
                HostActivity owner = (HostActivity) this.target;
                BackDispatcher dispatcher = (BackDispatcher) this.arg;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(dispatcher, "$dispatcher");
                owner.addObserverForBackInvoker(dispatcher);
                return;
            }
            case 1: {
                n0_2.c_2 owner = (n0_2.c_2) this.target;
                androidx.fragment.app.e_2.g_2 effect = (androidx.fragment.app.e_2.g_2) this.arg;
                Intrinsics.checkNotNullParameter(owner, "$operation");
                Intrinsics.checkNotNullParameter(effect, "this$0");
                if (androidx.fragment.app.w.M(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation " + owner + " has completed");
                }
                owner.c(effect);
                return;
            }
            case 3: {
                AudioRendererEventListener.EventDispatcher owner = (AudioRendererEventListener.EventDispatcher) this.target;
                player.DecoderCounters counters = (player.DecoderCounters) this.arg;
                owner.getClass();
                // The empty synchronized block acquires and releases the counters' monitor, so
                // updates made under that monitor by another thread are visible before the
                // listener reads them.
                synchronized (counters) {
                }
                owner.listener.onAudioDisabled(counters);
                return;
            }
            case 4: {
                AudioRendererEventListener.EventDispatcher owner = (AudioRendererEventListener.EventDispatcher) this.target;
                Exception exception = (Exception) this.arg;
                owner.getClass();
                owner.listener.onAudioError(exception);
                return;
            }
            case 5: {
                hls.PlaylistTracker.PlaylistBundle owner = (hls.PlaylistTracker.PlaylistBundle) this.target;
                Uri uri = (Uri) this.arg;
                // Cleared before the immediate load, so the bundle is not left marked as pending
                // once loading starts.
                owner.loadPending = false;
                owner.loadPlaylistImmediately(uri);
                return;
            }
            case 6: {
                source.ProgressiveMediaPeriod owner = (source.ProgressiveMediaPeriod) this.target;
                SeekMap seekMap = (SeekMap) this.arg;
                // With icy headers present the incoming map is replaced by an unseekable one, yet
                // durationUs below still comes from the incoming map.
                owner.seekMap = owner.icyHeaders == null ? seekMap : new SeekMap.Unseekable(-9223372036854775807L);
                owner.durationUs = seekMap.getDurationUs();
                // -9223372036854775807 is Long.MIN_VALUE + 1, compared here as a sentinel
                // duration. Example: length not known and that duration give isLive true and
                // dataType 7; a known length or any other duration gives false and 1.
                if (!owner.isLengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                    flag = true;
                }
                owner.isLive = flag;
                owner.dataType = flag ? 7 : 1;
                // A prepared period reports the refreshed info to its listener; an unprepared one
                // tries to finish preparing instead.
                if (owner.prepared) {
                    owner.listener.onSourceInfoRefreshed(owner.durationUs, seekMap.isSeekable(), owner.isLive);
                } else {
                    owner.maybeFinishPrepare();
                }
                return;
            }
            case 7: {
                video.VideoRendererEventListener.EventDispatcher owner = (video.VideoRendererEventListener.EventDispatcher) this.target;
                player.DecoderCounters counters = (player.DecoderCounters) this.arg;
                owner.getClass();
                // Same visibility barrier as case 3, for the video counters.
                synchronized (counters) {
                }
                owner.listener.onVideoDisabled(counters);
                return;
            }
            case 8: {
                video.VideoRendererEventListener.EventDispatcher owner = (video.VideoRendererEventListener.EventDispatcher) this.target;
                String name = (String) this.arg;
                owner.getClass();
                owner.listener.onVideoDecoderReleased(name);
                return;
            }
            case 9: {
                androidx.window.layout.adapter.sidecar.b_2.b_3 owner = (androidx.window.layout.adapter.sidecar.b_2.b_3) this.target;
                layout.WindowLayoutInfo newLayoutInfo = (layout.WindowLayoutInfo) this.arg;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(newLayoutInfo, "$newLayoutInfo");
                owner.c.accept(newLayoutInfo);
                return;
            }
            case 10: {
                List<constraints.ConstraintListener> listeners = (List<constraints.ConstraintListener>) this.target;
                trackers.ConstraintTracker owner = (trackers.ConstraintTracker) this.arg;
                Intrinsics.checkNotNullParameter(listeners, "$listenersList");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Each listener receives currentState as read at its own call, from the list
                // captured when the task was built.
                for (constraints.ConstraintListener listener : listeners) {
                    listener.onConstraintChanged(owner.currentState);
                }
                return;
            }
            case 11: {
                workutils.WorkForegroundRunnable owner = (workutils.WorkForegroundRunnable) this.target;
                workfutures.SettableFuture future = (workfutures.SettableFuture) this.arg;
                // A cancelled owner future cancels the given one with interruption; otherwise the
                // given future follows the worker's foreground info future.
                if (!(owner.future.value instanceof workfutures.AbstractFuture.Cancellation)) {
                    future.setFuture(owner.worker.getForegroundInfoAsync());
                    return;
                } else {
                    future.cancel(true);
                    return;
                }
            }
            case 12: {
                channels.MethodChannel.Result owner = (channels.MethodChannel.Result) this.target;
                // With a null result nothing is sent; otherwise arg, null or not, is the success
                // value.
                if (owner != null) {
                    owner.success(this.arg);
                    return;
                }
                return;
            }
            case 13: {
                Callable callable = (Callable) this.target;
                CallableFuture.Completer completer = (CallableFuture.Completer) this.arg;
                try {
                    Object result = callable.call();
                    CallableFuture owner = ((CallableFuture.DefaultCompleter) completer).this$0;
                    owner.getClass();
                    // A null result is swapped for the NULL marker because null is the expected
                    // old value in the CAS below, so storing null would leave the future looking
                    // unset.
                    Object value = result == null ? resolvable.ResolvableFuture.NULL : result;
                    // If a value is already present, for instance after cancellation, the CAS
                    // fails and this result is dropped without error.
                    if (resolvable.ResolvableFuture.ATOMIC_HELPER.casValue(owner, null, value)) {
                        resolvable.ResolvableFuture.complete(owner);
                        return;
                    }
                    return;
                } catch (Exception exception) {
                    ((CallableFuture.DefaultCompleter) completer).setException(exception);
                    return;
                }
            }
            case 14: {
                messaging.MessageIntentProcessor owner = (messaging.MessageIntentProcessor) this.target;
                Intent intent = (Intent) this.arg;
                owner.getClass();
                messaging.MessageIntentProcessor.process(intent);
                return;
            }
            case 15: {
                messaging.ValueLoader owner = (messaging.ValueLoader) this.target;
                tasks.TaskCompletionSource taskCompletionSource = (tasks.TaskCompletionSource) this.arg;
                owner.getClass();
                try {
                    // The loader's value or its exception settles the task; an Error is not
                    // caught.
                    taskCompletionSource.setResult(owner.load());
                    return;
                } catch (Exception exception) {
                    taskCompletionSource.task.setException(exception);
                    return;
                }
            }
            default: {
                database.SqlDatabase owner = (database.SqlDatabase) this.target;
                calls.BaseOperation call = (calls.BaseOperation) this.arg;
                owner.getClass();
                // A missing or non-Boolean inTransaction argument counts as null, which neither
                // opens nor closes a transaction.
                Object inTransactionValue = call.getArgument("inTransaction");
                Boolean inTransaction;
                if (inTransactionValue instanceof Boolean) {
                    inTransaction = (Boolean) inTransactionValue;
                } else {
                    inTransaction = null;
                }
                // A transaction opens only when inTransaction is true and the transactionId key is
                // present but its value is null; the cast throws if that value is not an Integer.
                if (Boolean.TRUE.equals(inTransaction) && call.hasTransactionIdArgument() && (Integer) call.getArgument("transactionId") == null) {
                    flag = true;
                }
                if (flag) {
                    // Pre-increment gives a new id; e.g. lastTransactionId 4 becomes 5 and 5
                    // becomes current.
                    owner.currentTransactionId = ++owner.lastTransactionId;
                }
                // On failure, a current id opened by this call is cleared, and no success reply is
                // sent here.
                if (!owner.runOperation(call)) {
                    if (flag) {
                        owner.currentTransactionId = null;
                        return;
                    }
                    return;
                }
                // Example: with id 5 just opened the reply is {transactionId: 5}; with
                // inTransaction false the current id is cleared and the reply is null; otherwise
                // the reply is null and the id is kept.
                if (flag) {
                    map = new HashMap();
                    map.put("transactionId", owner.currentTransactionId);
                } else if (Boolean.FALSE.equals(inTransaction)) {
                    owner.currentTransactionId = null;
                }
                ((operations.MethodCallOperation) call).success(map);
                return;
            }
        }
    }

    /**
     * Parameter order is target, caseId, arg.
     */
    public MultiTaskRunnable(Object target, int caseId, Object arg) {
        this.caseId = caseId;
        this.target = target;
        this.arg = arg;
    }
}
