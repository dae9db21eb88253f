/*
 * Runs one of many unrelated deferred actions from a single Runnable. The constructor stores a
 * receiver value, an integer selector and a payload, and run() casts the two values to whatever
 * the selected branch expects before acting on them. The branches cover font callbacks, fragment
 * bookkeeping, player state updates, audio and video listener events, image compression, thread
 * setup and job-queue completion. All work happens on whichever thread runs this object. If the
 * selector and the stored values do not match, run() throws a ClassCastException when it executes,
 * not when the object is built.
 */
package app.task

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.util.Pair

import androidx.fragment.app.n0_2
import androidx.fragment.app.o0_2
import androidx.profileinstaller.ProfileInstallerInitializer

import audio.AudioEventListener
import audio.AudioOutput
import audio.CodecAudioRenderer

import dispatch.PostedTask

import events.EventTarget

import executor.PriorityThreadFactory
import executor.SafeExecutor

import exif.ExifReader

import image.CompressTask

import jobs.Job
import jobs.JobConditions
import jobs.JobQueue

import log.DebugLog

import media.VideoDimensions

import player.DecoderStats
import player.PlaylistTimeline
import player.PlayerException
import player.PlayerImpl
import player.PlayerImplInternal
import player.SourceList
import player.TargetedMessage

import plugin.PluginSettings

import registry.FormatRegistry

import source.PlaybackSource

import app.dispatch.SwitchRunnable

import strictmode.PolicyViolation

import util.Checks
import util.Logger

import video.FrameListener
import video.VideoEventListener

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.HashSet
import java.util.Random

/**
 * Runs one of several deferred actions, chosen by [type], on the two captured values.
 */
class DispatchRunnable(only: Any?, type: Int, data: Any?) : Runnable {

    /**
     * Receiver of the action for most selectors; selectors 6, 12, 15, 16 and 17 never read it.
     */
    val only: Any?
    val type: Int
    /**
     * Payload of the action; only selector 16 ignores it.
     */
    val data: Any?

    init {
        this.only = only
        this.type = type
        this.data = data
    }

    override fun run() {
        // Selectors 1, 2 and 11, and any value not listed here, fall through to the job-queue
        // branch at the end, so an unknown selector is handled as a job completion.
        when (this.type) {
            0 ->
                (this.only as FontResources.Callback).onFontLoaded(this.data as Typeface?)

            3 -> {
                val controller = this.only as n0_2
                val operation = this.data as n0_2.b_2
                // The same operation is dropped from both b and c of the controller.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }

            4 -> {
                val fragmentName = this.only as String?
                val violation = this.data as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $fragmentName", violation)
                // After logging, the violation is rethrown, so it propagates out of run() on
                // whatever thread executes this runnable.
                throw violation
            }

            5 -> {
                val player = this.only as PlayerImpl
                val update = this.data as PlayerImplInternal.PlaybackUpdate
                // Each update acknowledges some pending operations, and the playback state is
                // applied only when the count reaches zero. Example: 3 pending and an update
                // carrying 2 leaves 1, so only the discontinuity flags below are recorded and the
                // state waits for a later update.
                player.pendingOperationAcks -= update.operationAcks
                val remainingAcks = player.pendingOperationAcks
                // The discontinuity reason is kept even while acks remain, so the update that
                // finally brings the count to zero still reports it.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.hasPendingDiscontinuity = true
                }
                if (remainingAcks == 0) {
                    val newTimeline = update.playbackState.timeline
                    if (!player.playbackState.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        val timelines = Arrays.asList(*(newTimeline as PlaylistTimeline).timelines)
                        // The combined timeline must hold exactly one child timeline per source
                        // holder; each holder then takes the child at its own index.
                        Checks.checkState(timelines.size == player.sourceHolders.size)
                        for (index in timelines.indices) {
                            player.sourceHolders[index].timeline = timelines[index]
                        }
                    }
                    var positionDiscontinuity = true
                    val discontinuityPositionUs: Long
                    if (player.hasPendingDiscontinuity) {
                        // Arriving at the same period and the same requested content position
                        // where the discontinuity started means no real jump, so no discontinuity
                        // is reported.
                        if (update.playbackState.periodKey == player.playbackState.periodKey &&
                            update.playbackState.requestedContentPositionUs == player.playbackState.discontinuityStartPositionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !update.playbackState.periodKey.isAd()) {
                                val state = update.playbackState
                                val periodKey: PlaybackSource.PeriodKey = state.periodKey
                                val contentPositionUs = state.requestedContentPositionUs
                                val periodUid = periodKey.uid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                // For a content period, the reported position is the content
                                // position plus the period's offset in its window, looked up into
                                // the shared player.period object. Example: content 2,000,000 us
                                // in a period that starts 10,000,000 us into the window gives
                                // 12,000,000 us.
                                discontinuityPositionUs = contentPositionUs + period.positionInWindowUs
                            } else {
                                // Ad periods, or an empty new timeline, use the requested content
                                // position unchanged.
                                discontinuityPositionUs = update.playbackState.requestedContentPositionUs
                            }
                        } else {
                            // unset time
                            discontinuityPositionUs = -9223372036854775807L
                        }
                    } else {
                        positionDiscontinuity = false
                        discontinuityPositionUs = -9223372036854775807L
                    }
                    // The pending flag is cleared before the state update so the next batch starts
                    // fresh; the stored reason is passed on but not cleared here.
                    player.hasPendingDiscontinuity = false
                    player.updatePlaybackState(
                        update.playbackState,
                        1,
                        positionDiscontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionUs,
                        -1
                    )
                }
            }

            6 -> {
                val message = this.data as TargetedMessage
                try {
                    synchronized(message) {}
                    try {
                        // The message is marked processed in the finally block even when its
                        // handler throws; a PlayerException from the handler is logged and then
                        // rethrown wrapped in a RuntimeException.
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlayerException) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }

            7 -> {
                val listener = this.only as SourceList.ForwardingListener
                val pair = this.data as Pair<*, *>
                // The Pair carries an Int first and a period key second, and both are forwarded as
                // they are to the owner's event listener.
                listener.owner.eventListener.onPeriodEvent(pair.first as Int?, pair.second as PlaybackSource.PeriodKey?)
            }

            8 -> {
                val dispatcher = this.only as AudioEventListener.Dispatcher
                dispatcher.listener.onSinkError(this.data as Exception?)
            }

            9 -> {
                val listener = this.only as AudioOutput.Listener
                val trackInfo = this.data as AudioOutput.TrackInfo?
                val dispatcher = (listener as CodecAudioRenderer.OutputListener).renderer.eventDispatcher
                // The track info is not delivered directly. It is re-posted as a PostedTask with
                // selector 5 on the renderer dispatcher's handler, and it is dropped when that
                // handler is null.
                val handler = dispatcher.handler
                if (handler != null) {
                    handler.post(PostedTask(dispatcher, 5, trackInfo))
                }
            }

            10 -> {
                val event = this.only as EventTarget.PendingEvent
                (this.data as EventTarget).deliver(event.key, event.value)
            }

            12 -> (this.data as FrameListener).onFrame()

            13 -> {
                val dispatcher = this.only as VideoEventListener.Dispatcher
                dispatcher.listener.onDecoderStats(this.data as DecoderStats?)
            }

            14 -> {
                val dispatcher = this.only as VideoEventListener.Dispatcher
                dispatcher.listener.onSizeChanged(this.data as VideoDimensions?)
            }

            // On API 28 and later the main-looper handler comes from the profile installer helper;
            // older versions use a plain Handler on the main looper.
            15 -> {
                val context = this.data as Context?
                val handler: Handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // The follow-up SwitchRunnable with selector 9 runs between 5000 and 5999 ms
                // later, because nextInt(1000) yields 0 to 999 and 5000 is added. For example, a
                // draw of 312 posts it after 5312 ms.
                val jitter = Random().nextInt(1000)
                handler.postDelayed(SwitchRunnable(9, context), (jitter + 5000).toLong())
            }

            16 -> throw NullPointerException()

            17 -> {
                o0_2.j(this.data)
                throw NullPointerException()
            }

            18 -> {
                val task = this.only as CompressTask
                val context = this.data as Context
                // Arguments arrive by position: bytes, width, height, quality, rotation, EXIF-read
                // flag, format key, keep-EXIF flag and sample size. A shorter list or a wrong
                // element type throws before any reply is sent.
                val args = task.call.arguments as List<*>
                val bytes = args[0] as ByteArray
                var width = args[1] as Int
                val height = args[2] as Int
                val quality = args[3] as Int
                val rotation = args[4] as Int
                val readExif = args[5] as Boolean
                val formatKey = args[6] as Int
                val keepExif = args[7] as Boolean
                val sampleSize = args[8] as Int
                var orientation = 0
                // Any failure while reading EXIF is swallowed and leaves orientation at 0, so the
                // image is handled as upright.
                if (readExif) {
                    try {
                        orientation = ExifReader(ByteArrayInputStream(bytes)).rotationDegrees()
                    } catch (e: Exception) {
                    }
                }
                // a quarter turn swaps the target width and height
                val targetHeight: Int
                // Example: width 800 and height 600 with EXIF 90 give width 600 and targetHeight
                // 800, while 0 or 180 keep both values as given.
                if (orientation != 90 && orientation != 270) {
                    targetHeight = height
                } else {
                    targetHeight = width
                    width = height
                }
                val handler = FormatRegistry.handlers.get(formatKey)
                // An unregistered format key replies null instead of throwing, so the caller still
                // gets a reply.
                if (handler == null) {
                    DebugLog.debug("No support format.")
                    task.reply(null)
                } else {
                    // EXIF orientation is added to the requested rotation, and the sum is not
                    // wrapped into 0 to 359 here. For example, a requested 90 on an image tagged
                    // 270 gives 360.
                    val totalRotation = rotation + orientation
                    val stream = ByteArrayOutputStream()
                    try {
                        handler.compress(context, bytes, stream, width, targetHeight, quality, totalRotation, keepExif, sampleSize)
                        task.reply(stream.toByteArray())
                    } catch (e: Exception) {
                        // Compression failures reply null, and the stack trace is printed only
                        // when verbose is set; the stream is closed either way.
                        if (PluginSettings.verbose) {
                            e.printStackTrace()
                        }
                        task.reply(null)
                    } finally {
                        stream.close()
                    }
                }
            }

            19 -> {
                val factory = this.only as PriorityThreadFactory
                val runnable = this.data as Runnable
                // Priority and the optional StrictMode policy are applied to the thread executing
                // this runnable before the wrapped runnable runs, so both settings govern
                // everything it does on that thread.
                android.os.Process.setThreadPriority(factory.priority)
                val policy = factory.threadPolicy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                runnable.run()
            }

            20 -> {
                val runnable = this.only as Runnable
                val errorHandler = this.data as SafeExecutor.ErrorHandler
                try {
                    // Only Exception is caught and passed to the error handler, so an Error thrown
                    // by the runnable still propagates.
                    runnable.run()
                } catch (e: Exception) {
                    (errorHandler as SafeExecutor.DefaultErrorHandler).onError(e)
                }
            }

            else -> {
                val queue = this.only as JobQueue
                val job = this.data as Job
                // All queue collections are changed under the queue's monitor, so other code that
                // locks the queue sees the move from active to completed as one step.
                synchronized(queue) {
                    // Completed jobs are copied before this job is added, so every earlier
                    // completed job is notified after the job itself. If the job was already
                    // completed, it is notified twice.
                    val previous = HashSet<Job>(queue.completed)
                    queue.active.remove(job)
                    queue.completed.add(job)
                    val condition = job.info?.condition
                    val satisfied = condition != null && (condition as JobConditions.Wrapped).source.isSatisfied()
                    // The job's pending key is removed unless its condition reports satisfied. A
                    // job with no info or no key leaves pending untouched.
                    if (!satisfied && job.info?.key() != null) {
                        queue.pending.remove(job.info?.key())
                    }
                    queue.notifyChanged(job)
                    for (other in previous) {
                        queue.notifyChanged(other)
                    }
                }
            }
        }
    }
}
