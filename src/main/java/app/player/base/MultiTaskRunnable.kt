/*
 * Like DispatchTask, packs many small actions into one Runnable that switches on kind and casts
 * three arguments for each branch. Branches queue surface-list timeout checks, pass observers to a
 * lifecycle object, settle broadcast results, apply renderer configuration, start emoji font
 * loading, report finished work to listeners, feed surface requests to a SurfaceView preview,
 * start camera loading for a QR preview, schedule transport events, refresh the player's media
 * period queue, and join a SurfaceView to a SurfaceSyncGroup. The secondary constructor reorders
 * its arguments into the layout that kind 0x0C expects.
 */
package app.player.base

import android.content.Intent
import android.hardware.camera2.CameraCaptureSession
import android.view.Surface
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import androidx.fragment.app.Fragment
import app.analytics.SurfaceControls
import app.broadcast.BroadcastTarget
import app.camera.CameraProviderLoader
import app.capture.CaptureSessionHolder
import app.capture.SessionCallbacks
import app.completion.ResultCompleter
import app.config.load.ResourceProvider
import app.content.ContextExecutors
import app.core.DataHolder2
import app.emoji.FontRequestLoader
import app.emoji.LoadCallbackAdapter
import app.emoji.MetadataLoader
import app.media.TrackPeriod
import app.options.TransportOption
import app.playback.PlayerHandle
import app.preview.SurfaceViewPreview
import app.render.OutputSurfaceInfo
import app.render.SurfaceProcessor
import app.support.EmojiFontLoader
import app.support.PeriodQueueTracker
import app.sync.SurfaceSyncHolder
import app.tagged.TagSet
import app.task.SurfaceListTask
import app.transport.EventContext
import app.transport.TransportEvent
import app.transport.decorate.DecoratingBackend
import app.transport.runner.GuardedRunner
import app.transport.scheduling.EventScheduler
import app.util.Checks
import com.google.android.gms.internal.mlkit_vision_barcode.G5_2
import com.google.android.gms.internal.mlkit_vision_barcode.O6_2
import com.google.android.gms.internal.mlkit_vision_barcode.m6_2
import com.google.android.gms.internal.mlkit_vision_barcode.o6_2
import com.google.common.collect.ImmutableList
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.onboarding.OnboardingActivityHolder
import com.sap.cloud.mobile.fiori.formcell.O0_2
import com.sap.cloud.mobile.fiori.qrcode.QRCodePreview
import java.util.concurrent.ExecutionException
import java.util.concurrent.ThreadPoolExecutor

/** Runs one of several small actions on three arguments, selected by [kind]. */
class MultiTaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Defers the timeout check by wrapping the task and completer in DispatchTask kind 1
            // and queuing it on the given executor. The check runs when that executor picks it up,
            // not now.
            0x00 -> {
                val executor = first as androidx.camera.core.impl.utils.executor.j
                val loadedTask = second as SurfaceListTask?
                val completer = third as androidx.concurrent.futures.h_2?
                val executionTask = DispatchTask(1, loadedTask, completer)
                executor.execute(executionTask)
                return
            }
            // When a current observer exists, it is passed to j first; the observer in third is
            // then passed to f. With a null current observer, only f is called.
            0x01 -> {
                val observerRecord = first as DataHolder2
                val loading = observerRecord.value
                val loadingState = loading as androidx.lifecycle.I_2
                val currentObserver = second as StateObserver?
                if (currentObserver != null) {
                    loadingState.j(currentObserver)
                }
                loadingState.f(third as StateObserver?)
                return
            }
            // complete(null) runs in finally, so the waiting side is settled whether handle()
            // returns or throws; the exception still escapes run().
            0x02 -> {
                val targetIntent = second as Intent?
                val target = third as ResultCompleter
                val intentOwner = first as BroadcastTarget
                try {
                    intentOwner.handle(targetIntent)
                } finally {
                    target.complete(null)
                }
                return
            }
            // Chooses between the two runnables from the processor's isActive value at the moment
            // this runs, and runs the chosen one on this thread.
            0x03 -> {
                val dispatcher = first as SurfaceProcessor
                if (dispatcher.isActive) {
                    (second as Runnable).run()
                } else {
                    (third as Runnable).run()
                }
                return
            }
            0x04 -> {
                val updateRequest = second as androidx.camera.core.u_2?
                val completionTask = third
                val cbk = completionTask as androidx.concurrent.futures.h_2
                val dispatcher = first as SurfaceProcessor
                // On success the completer receives b(null). A RuntimeException from
                // applyConfiguration goes to c instead of being thrown.
                try {
                    dispatcher.renderer.applyConfiguration(updateRequest)
                    cbk.b(null)
                } catch (failure: RuntimeException) {
                    cbk.c(failure)
                }
            }
            0x05 -> {
                val entry = first as com.google.common.reflect.m_2
                val outputInfo = second as OutputSurfaceInfo?
                val value = third as Map.Entry<*, *>?
                entry.f(outputInfo, value)
            }
            0x06 -> {
                val source = first as SurfaceViewPreview
                val output = source.surfaceCallback
                // reset() runs before the skip check, so it happens on both paths.
                output.reset()
                val ready = output.skipNextRequest
                val task = second as androidx.camera.core.h0_2?
                if (ready) {
                    output.skipNextRequest = false
                    task!!.c()
                    task.g.b(null)
                } else {
                    // Otherwise the request, its completion task and the requested size are
                    // stored, and surfaceProvided is reset before trying to complete.
                    val callback = third as ProcessingTask?
                    output.surfaceRequest = task
                    output.completionTask = callback
                    val requested = task!!.b
                    output.targetSize = requested
                    output.surfaceProvided = false
                    // When tryToComplete() cannot finish right away, the holder is resized to the
                    // requested size, and completion waits for a later surface change.
                    if (!output.tryToComplete()) {
                        O6_2.a("SurfaceViewImpl", "Wait for new Surface creation.")
                        output.owner.surfaceView.holder.setFixedSize(requested.width, requested.height)
                    }
                }
            }
            0x07 -> {
                val loader = first as EmojiFontLoader
                val callback = second as o6_2
                val executor = third as ThreadPoolExecutor
                try {
                    val context = loader.context
                    val source = m6_2.a(context)
                    // When a font source is found, its loader gets this executor under the
                    // loader's lock, and only then is load() started.
                    if (source != null) {
                        val compatImpl = source.metadataLoader
                        val holder = compatImpl as MetadataLoader
                        val helper = holder as FontRequestLoader
                        val lock = helper.lock
                        synchronized(lock) {
                            helper.executor = executor
                        }
                        holder.load(LoadCallbackAdapter(callback, executor))
                        return
                    }
                    // A missing source is reported like any other failure, because this throw is
                    // caught below.
                    val errorMessage = "EmojiCompat font provider not available on this device."
                    throw RuntimeException(errorMessage)
                } catch (t: Throwable) {
                    callback.a(t)
                    executor.shutdown()
                }
            }
            0x08 -> {
                val processor = first as androidx.work.impl.e_2
                val outcome = second as androidx.concurrent.futures.k_2
                val work = third as androidx.work.impl.x?
                var needsReschedule = true
                try {
                    // get() blocks until the outcome is ready.
                    val outcomeValue = outcome.b.get() as Boolean
                    needsReschedule = outcomeValue
                } catch (ignored: InterruptedException) {
                } catch (ignored: ExecutionException) {
                }
                // While holding processor.k, b is called only if c returns this exact instance
                // (===), which leaves a different entry under the same id untouched. Each listener
                // then receives the spec and the reschedule flag.
                synchronized(processor.k) {
                    val spec = G5_2.a(work!!.a)
                    val workId = spec.id
                    if (processor.c(workId) === work) {
                        processor.b(workId)
                    }
                    val logger = androidx.work.u_2.d()
                    val logName = androidx.work.impl.e_2.l
                    val simpleTag = androidx.work.impl.e_2::class.java.simpleName
                    logger.a(logName, "$simpleTag $workId executed; reschedule = $needsReschedule")
                    for (listener in processor.j as ArrayList<androidx.work.impl.c_2>) {
                        listener.a(spec, needsReschedule)
                    }
                }
            }
            0x09 -> {
                val scheduler = first as DataHolder2
                val scheduler2 = scheduler.value
                (scheduler2 as androidx.work.impl.e_2).g(second as androidx.work.impl.j?, third as androidx.work.v_2?)
            }
            0x0A -> {
                val info = second as OnboardingActivityHolder?
                val scope = third as Array<ResourceProvider?>?
                val activity = first as OnboardingActivity?
                OnboardingActivity.runConfigurationLoad(activity, info, scope)
            }
            // Stores the fragment and provider on the preview, then attaches k_2 to the camera
            // provider future so it runs on the main executor once that future completes.
            0x0B -> {
                val previewCompanion = QRCodePreview.y
                val preview = first as QRCodePreview
                val previewFragment = second as Fragment
                val provider = third as coil.disk.b_2
                preview.g = previewFragment
                preview.n = provider
                val loaded = CameraProviderLoader.getInstance(preview.context)
                val task = com.sap.cloud.mobile.fiori.qrcode.k_2(preview, loaded, 0)
                loaded.addListener(task, ContextExecutors.mainExecutor(preview.context))
            }
            // Looks up the backend by the context's backend name. An unknown name is logged as a
            // warning, and the event goes no further. Otherwise the backend decorates the event,
            // and ProcessingTask kind 7 runs through the GuardedRunner.
            0x0C -> {
                val metadata = second as EventContext
                val eventId = metadata.backendName
                val task = third as TransportEvent?
                val processor = first as EventScheduler
                val loggerName = EventScheduler.logger
                try {
                    val backend = processor.backendRegistry.get(eventId)
                    if (backend == null) {
                        val message = "Transport backend '$eventId' is not registered"
                        loggerName.warning(message)
                        IllegalArgumentException(message)
                    } else {
                        val modified = (backend as DecoratingBackend).decorate(task)
                        val executor = processor.executor
                        val runnable = ProcessingTask(processor, metadata, modified, 7)
                        val service = executor as GuardedRunner
                        service.runGuarded(runnable)
                    }
                } catch (e: Exception) {
                    val warning = "Error scheduling event " + e.message
                    loggerName.warning(warning)
                }
            }
            0x0D -> {
                val reader = first as CaptureSessionHolder
                val session = second as CameraCaptureSession?
                val target = third as Surface?
                SessionCallbacks.onSurfacePrepared(reader.callback, session, target)
            }
            // Refreshes the period queue tracker from a new list of periods. It stores an
            // immutable copy; when the list is non-empty, its first entry becomes the current id
            // and third becomes the reading id. An empty list leaves both ids unchanged.
            0x0E -> {
                val tracker = first as PlayerHandle
                val metrics = second as com.google.common.collect.i0_2?
                val trackerId = tracker.eventCollector
                val publishRunnable = trackerId.player
                val snapshot = metrics!!.f()
                val metricsState = trackerId.queueTracker
                metricsState.queue = ImmutableList.v(snapshot)!!
                if (snapshot.isNotEmpty()) {
                    val firstMetric = snapshot[0] as TagSet?
                    metricsState.currentId = firstMetric
                    metricsState.readingId = third as TagSet
                }
                // The playing id is computed only when none is set yet; update() then runs against
                // the player's current timeline in either case.
                if (metricsState.playingId == null) {
                    val transport = metricsState.queue as ImmutableList<*>?
                    val primary = metricsState.currentId as TagSet?
                    val settings = metricsState.period as TrackPeriod?
                    val builder = PeriodQueueTracker.findPlaying(publishRunnable, transport, primary, settings)
                    metricsState.playingId = builder
                }
                val publish = publishRunnable.currentTimeline()
                metricsState.update(publish)
            }
            else -> {
                val cIdx = first as SurfaceSyncHolder
                val targetSurface = second as SurfaceView
                val surfaceControl = targetSurface.rootSurfaceControl
                if (surfaceControl != null) {
                    val syncBuilder: SurfaceSyncGroup = androidx.compose.foundation.text.input.internal.r_2.k()
                    cIdx.syncGroup = syncBuilder
                    // checkState fails when add() returns false, so the callback and the
                    // transaction run only after a successful add.
                    Checks.checkState(syncBuilder.add(surfaceControl, androidx.camera.camera2.internal.j(0)))
                    val callback = third as androidx.work.m_2
                    callback.run()
                    val transaction = O0_2.e()
                    SurfaceControls.applyTransaction(surfaceControl, transaction)
                }
            }
        }
    }

    /**
     * The event becomes the third argument and kind is fixed to 0x0C, which matches the casts in
     * that branch.
     */
    constructor(first: EventScheduler?, second: EventContext?, third: TransportOption?, event: TransportEvent?) :
        this(first, second, event, 0x0C)
}
