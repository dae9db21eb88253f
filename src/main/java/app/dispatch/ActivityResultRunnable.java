/*
 * Runnable that holds a case id, an int and two untyped arguments and, when run, casts the
 * arguments by case to finish one of four deferred callbacks: reporting a failed intent-sender
 * launch to a result registry, delivering an event to listener holders, forwarding a DRM session
 * acquisition to an analytics collector, or completing an image pick from an activity result. The
 * constructors only store values; all work happens in run, where arguments of the wrong type throw
 * ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Pair;

import imagepicker.ImagePickerDelegate;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

import player.MediaSourceList;

public final class ActivityResultRunnable implements Runnable {
    public final int caseId;
    public final Object arg1;
    /**
     * Read differently per case: first argument to dispatchResult in case 0, a flag for listener
     * holders in case 1, last argument to onDrmSessionAcquired in case 2, and the activity result
     * code otherwise.
     */
    public final int resultCode;
    public final Object arg2;

    /**
     * Parameter order differs from field order: resultCode comes before caseId.
     */
    public ActivityResultRunnable(int resultCode, int caseId, Object arg1, Object arg2) {
        this.caseId = caseId;
        this.arg1 = arg1;
        this.resultCode = resultCode;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0:
                results.ResultRegistry registry = (HostActivity.ActivityRegistry) arg1;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) arg2;
                Intrinsics.checkNotNullParameter(registry, "this$0");
                Intrinsics.checkNotNullParameter(exception, "$e");
                // Result code 0 with an intent carrying the SendIntentException lets the
                // registered callback see the launch failure instead of a normal result.
                registry.dispatchResult(resultCode, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                return;
            case 1:
                CopyOnWriteArraySet listeners = (CopyOnWriteArraySet) arg1;
                mediacommon.ListenerSet.Event callback = (mediacommon.ListenerSet.Event) arg2;
                // A CopyOnWriteArraySet iterates over a snapshot, so callbacks that add or remove
                // holders do not disturb this loop.
                for (mediacommon.ListenerSet.ListenerHolder holder : (CopyOnWriteArraySet<mediacommon.ListenerSet.ListenerHolder>) listeners) {
                    if (!holder.released) {
                        // -1 is skipped rather than recorded; e.g. resultCode 5 adds 5 to each
                        // live holder's flags before its listener is invoked.
                        if (resultCode != -1) {
                            holder.flags.add(resultCode);
                        }
                        holder.needsIterationFinishedEvent = true;
                        callback.invoke(holder.listener);
                    }
                }
                return;
            case 2:
                MediaSourceList.ForwardingEventListener owner = (MediaSourceList.ForwardingEventListener) arg1;
                Pair pair = (Pair) arg2;
                owner.this$0.analyticsCollector.onDrmSessionAcquired((Integer) pair.first, (source.MediaSource.MediaPeriodId) pair.second, resultCode);
                return;
            default:
                ImagePickerDelegate picker = (ImagePickerDelegate) arg1;
                Intent intent = (Intent) arg2;
                picker.getClass();
                // Only RESULT_OK with a non-null intent is read. Any other result finishes
                // successfully with null rather than with an error.
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // A null list finishes with an error; any non-null list, even an empty one,
                    // goes to handlePathsResult.
                    ArrayList<ImagePickerDelegate.MediaPath> list = picker.getPathsFromIntent(intent, false);
                    if (list == null) {
                        picker.finishWithError("missing_valid_image_uri", "Cannot find at least one of the selected images.");
                        return;
                    } else {
                        picker.handlePathsResult(list);
                        return;
                    }
                }
                picker.finishWithSuccess(null);
                return;
        }
    }

    /**
     * Fixes the case to 2, the DRM analytics forward.
     */
    public ActivityResultRunnable(MediaSourceList.ForwardingEventListener arg1, Pair arg2, int resultCode) {
        caseId = 2;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.resultCode = resultCode;
    }
}
