/*
 * Bundles many unrelated short actions into one Runnable. run() switches on the integer kind and
 * casts first and second to the types that branch expects, so one class can be posted to any
 * executor or handler. Branches cover camera surface termination and GL output registration,
 * preview stream state driven by camera state changes, player surface and playback-info updates,
 * work listener notifications, and a cancel-everything pass over unfinished work specs. Branches
 * share no state with each other: each reads only its two arguments and what is reachable from
 * them. A kind that does not match the argument types fails with ClassCastException at the first
 * cast.
 */
package app.player.base

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.LongSparseArray
import android.view.Surface
import androidx.camera.core.impl.CameraInternal
import androidx.camera.view.PreviewView
import androidx.work.impl.WorkDatabase
import app.analytics.CollectorEvent
import app.broadcast.BroadcastSource
import app.callback.CallbackTask
import app.completion.ResultCompleter
import app.constraints.ConstraintSnapshot
import app.core.DataHolder2
import app.core.PreferenceEntry
import app.core.SessionHolder
import app.core.WorkSpecId
import app.font.FontCallback
import app.item.QueuedItem
import app.media.PlaybackInfo
import app.playback.Counters
import app.playback.PlaybackInfoEvent
import app.playback.PlayerListener
import app.preview.StreamStateFunction
import app.preview.TextureViewPreview
import app.render.GlRenderer
import app.render.PendingRequest
import app.render.ProcessedSurfaceOutput
import app.render.SurfaceProcessor
import app.render.SurfaceReleaseCallback
import app.selection.SelectionSource
import app.tagged.TagSet
import app.tagged.TaggedSink
import app.task.SurfaceListTask
import app.task.TaskFuture
import app.task.TaskFutures
import app.task.TaskStep
import app.util.RuntimeInfo
import app.util.ValueConsumer
import app.video.TextureSurfaceHolder
import app.work.WorkRequestHolder
import com.google.android.gms.internal.mlkit_vision_barcode.O6_2
import com.google.android.gms.internal.mlkit_vision_barcode.T6_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.l3
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference

/** Runs one of several small actions on two arguments, selected by [kind]. */
class DispatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            // Handles surface termination. It waits for the surface's termination future, then
            // decrements the shared active counter and reports the remaining count together with
            // the total count. If the wait throws, it logs the stack text passed as second and
            // rethrows with the surface state.
            0x00 -> {
                val deferrable = first as DeferrableSurface
                val stack = second as String?
                try {
                    // get() blocks the running thread until the future settles, so this branch
                    // must run where blocking is acceptable.
                    deferrable.terminationFuture.get()
                    // The counter is decremented only after termination succeeded; on the failure
                    // path it is left unchanged.
                    val count = DeferrableSurface.activeCount.decrementAndGet()
                    val seq = DeferrableSurface.totalCount.get()
                    deferrable.reportTermination(count, seq, "Surface terminated")
                } catch (error: Exception) {
                    O6_2.b("DeferrableSurface", "Unexpected surface termination for $deferrable\nStack Trace:\n$stack")
                    // closed and useCount are read under the surface's own lock so the message
                    // shows a consistent pair; the wrapped exception still escapes run().
                    synchronized(deferrable.lock) {
                        val msg = String.format(
                            "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                            deferrable,
                            deferrable.closed,
                            deferrable.useCount
                        )
                        throw IllegalArgumentException(msg, error)
                    }
                }
            }
            // Timeout guard. If the surface-list future is still pending when this runs, the
            // completer is failed with a TimeoutException and the task is cancelled with
            // interruption allowed. If the future already finished, the branch does nothing.
            0x01 -> {
                val task = first as SurfaceListTask
                if (!task.pending.isDone) {
                    val exc = TimeoutException("Cannot complete surfaceList within 5000")
                    (second as androidx.concurrent.futures.h_2?)!!.c(exc)
                    task.cancel(true)
                }
            }
            0x02 -> {
                val holder = first as DataHolder2
                val liveData = holder.value as androidx.lifecycle.I_2
                val observer = second as StateObserver?
                liveData.j(observer)
            }
            // The observer entry acts on camera state events only while it is marked active, so
            // events that arrive after deactivation are dropped.
            0x03 -> {
                val entry = first as StateObserver
                if (!entry.active.get()) {
                    return
                }
                val stateEvent = second as CameraStateEvent
                val ctrl = entry.controller
                val event = stateEvent.state
                // Any closing, closed, releasing or released state resets the stream to IDLE. If
                // ctrl.f is true, it is then cleared and the future kept in ctrl.e is cancelled
                // without interrupting it.
                if (
                    event == CameraInternal.State.CLOSING ||
                    event == CameraInternal.State.CLOSED ||
                    event == CameraInternal.State.RELEASING ||
                    event == CameraInternal.State.RELEASED
                ) {
                    ctrl.a(PreviewView.StreamState.IDLE)
                    if (ctrl.f) {
                        ctrl.f = false
                        val f = ctrl.e
                        if (f != null) {
                            f.cancel(false)
                            ctrl.e = null
                        }
                    }
                } else if (
                    (event == CameraInternal.State.OPENING ||
                        event == CameraInternal.State.OPEN ||
                        event == CameraInternal.State.PENDING_OPEN) &&
                    !ctrl.f
                ) {
                    // Opening, open and pending-open states start a new chain only while ctrl.f is
                    // false, so repeated open events do not stack chains. The chain is a
                    // ProcessingTask future passed through StreamStateFunction twice, the second
                    // time wrapped in FunctionAdapter kind 3, each step on the executor from
                    // T6_2.a().
                    ctrl.a(PreviewView.StreamState.IDLE)
                    // The same waitFutures list goes both to ProcessingTask and to the completion
                    // listener below, so both work on one shared collection.
                    val waitFutures = ArrayList<ListenableFuture<Void>>()
                    val cameraInfo = ctrl.a
                    val pendingFuture =
                        androidx.concurrent.futures.l_2.e(ProcessingTask(ctrl, cameraInfo, waitFutures))
                    val transformed = TaskFutures.transform(
                        TaskFuture.wrap(pendingFuture),
                        StreamStateFunction(ctrl),
                        T6_2.a()
                    )
                    val transformed2 =
                        TaskFutures.transform(transformed, FunctionAdapter(3, StreamStateFunction(ctrl)), T6_2.a())
                    // The final future is stored in ctrl.e so the closing branch above can cancel
                    // it.
                    ctrl.e = transformed2
                    transformed2.addListener(
                        TaskStep(
                            0x00,
                            transformed2,
                            com.google.common.reflect.m_2(ctrl, waitFutures, cameraInfo, 0x09)
                        ),
                        T6_2.a()
                    )
                    // Marks the chain as started; later open events are ignored until a closing
                    // state clears the flag.
                    ctrl.f = true
                }
            }
            // A null consumer throws NullPointerException from the !! before anything is
            // delivered.
            0x04 -> {
                val callback = first as ValueConsumer?
                callback!!.accept(second)
            }
            0x05 -> {
                (first as TaggedSink).offer(second as QueuedItem?)
            }
            // The value is produced on the running thread. Any Exception from produce() or
            // complete() is routed to fail() instead of escaping run().
            0x06 -> {
                val shell = second as ResultCompleter
                val source = first as BroadcastSource
                try {
                    val eventData = source.produce()
                    shell.complete(eventData)
                } catch (error: Exception) {
                    shell.fail(error)
                }
            }
            // Registers a processed output with the processor. The close listener and its executor
            // are installed under the output's lock, and closeRequested is read in the same block.
            // If a close was already requested, the notification fires now.
            0x07 -> {
                val h = first as SurfaceProcessor
                val output = second as ProcessedSurfaceOutput
                val executor = h.executor
                val task = CallbackTask(1, h, output)
                val closeRequested = synchronized(output.lock) {
                    output.listenerExecutor = executor
                    output.closeListener = task
                    output.closeRequested
                }
                if (closeRequested) {
                    output.notifyClose()
                }
                val sink = output.surface
                val state = h.renderer
                // GL state is touched only after checking that this is the GL thread and the
                // renderer is initialized. A new surface is mapped to NO_OUTPUT_SURFACE, while an
                // existing entry keeps its value, so registering the same surface twice does not
                // reset it.
                state.checkGlThread(true)
                state.checkInitialized()
                val map = state.outputSurfaceMap
                if (!map.containsKey(sink)) {
                    map[sink] = GlRenderer.NO_OUTPUT_SURFACE
                }
                h.outputSurfaces.put(output, sink)
            }
            0x08 -> {
                val h = first as SurfaceProcessor
                val listener = second as PendingRequest?
                h.pendingRequests.add(listener)
            }
            // Creates an input SurfaceTexture bound to the renderer's texture id and sized from
            // req.b. It wraps the texture in a Surface and gives that to the request together with
            // the processor's executor and a SurfaceReleaseCallback that holds both the texture
            // and the surface.
            0x09 -> {
                val h = first as SurfaceProcessor
                // The count is raised before the GL checks, so it is already incremented if either
                // check throws.
                h.inputSurfaceCount++
                val state = h.renderer
                state.checkGlThread(true)
                state.checkInitialized()
                val texId = state.textureId
                val st = SurfaceTexture(texId)
                val req = second as androidx.camera.core.h0_2
                val size = req.b
                st.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(st)
                val task = SurfaceReleaseCallback(h, st, surface)
                req.a(surface, h.executor, task)
                // Frame callbacks go to the processor itself on its handler. They are registered
                // last, after the surface has been handed to the request.
                st.setOnFrameAvailableListener(h, h.handler)
            }
            0x0A -> {
                val propertyOwner = first as ProcessedSurfaceOutput
                val callbackRef = second as AtomicReference<androidx.core.util.a_2<Any>>
                // Uses whatever callback the reference holds at this moment; setting the reference
                // later does not affect this run.
                val cb = callbackRef.get()
                val value = androidx.camera.core.g_2(propertyOwner)
                cb.accept(value)
                return
            }
            0x0B -> {
                val s = second as Typeface?
                (first as FontCallback).onFontLoaded(s)
            }
            // The playback info is assigned to the player before listeners get event 25, so the
            // stored value is already current when they are notified.
            0x0C -> {
                val sessionHolder = first as SessionHolder
                val wrapper = sessionHolder.host as PlayerListener
                val obj = RuntimeInfo.level
                val endpoint = wrapper.player
                val ctx = second as PlaybackInfo?
                endpoint.lastPlaybackInfo = ctx
                val cfg = PlaybackInfoEvent(ctx)
                endpoint.listeners.sendEvent(25, cfg)
                return
            }
            // Sends the counters to the event collector under event 1020. The event time is built
            // from the queue tracker's current id, which may be null.
            0x0D -> {
                val sessionHolder = first as SessionHolder
                val cb = second as Counters
                synchronized(cb) {}
                val wrapper = sessionHolder.host as PlayerListener
                val manager = RuntimeInfo.level
                val scene = wrapper.player.eventCollector
                val tagSet = scene.queueTracker.currentId as TagSet?
                val key = scene.createEventTime(tagSet)
                scene.sendEvent(key, 1020, CollectorEvent(key, cb, 1))
            }
            // Swaps in a new SurfaceTexture. It builds the Surface, publishes both objects on the
            // holder, points each registered player at the new surface, and only then releases the
            // old texture and surface. This order means no player is still pointed at the old
            // surface when it is released.
            0x0E -> {
                val holder = first as TextureSurfaceHolder
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                val newTexture = second as SurfaceTexture
                val newSurface = Surface(newTexture)
                holder.surfaceTexture = newTexture
                holder.surface = newSurface
                // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
                // during the loop cannot break it.
                for (target in holder.listeners as CopyOnWriteArrayList<PlayerListener>) {
                    target.player.setVideoOutput(newSurface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            0x0F -> {
                val previewView = first as androidx.camera.view.c_2?
                val request = second as androidx.camera.core.h0_2?
                previewView!!.a.k.a(request)
            }
            // The stored request is cleared only if it is the same instance as the one passed in
            // (===), so a newer request stored meanwhile survives. The release task is completed
            // and cleared in either case.
            0x10 -> {
                val q2d = first as TextureViewPreview
                val req = second as androidx.camera.core.h0_2?
                q2d.surfaceRequest?.let {
                    if (it === req) {
                        q2d.surfaceRequest = null
                        q2d.pendingState = null
                    }
                }
                q2d.releaseTask?.let {
                    it.complete()
                    q2d.releaseTask = null
                }
            }
            // A null holder throws from the !!. Otherwise the work is passed to stopWork with the
            // code 3.
            0x11 -> {
                val holder = first as WorkRequestHolder?
                holder!!
                val dataHolder = holder.dataHolder as DataHolder2
                val job = second as androidx.work.impl.j?
                dataHolder.stopWork(job, 3)
            }
            0x12 -> {
                // Gives the same snapshot's specs to every controller, in list order.
                val sources = first as List<*>
                for (source in sources) {
                    (source as androidx.work.impl.constraints.controllers.a_2).a((second as ConstraintSnapshot).specs)
                }
            }
            0x13 -> {
                val observer = second as androidx.activity.E_2?
                val invoker = first as androidx.activity.n_2?
                androidx.activity.n_2.`_access$addObserverForBackInvoker`(invoker, observer)
            }
            0x14 -> {
                val viewHolder = first as SelectionSource
                val listener = second as SelectionChangeListener
                listener.onSelectionChanged(viewHolder)
            }
            // first is required (!! throws on null), while second is called only when present,
            // always after first.
            0x15 -> {
                (first as androidx.camera.core.Z_2?)!!.f()
                val second = second as androidx.camera.core.Z_2?
                second?.f()
            }
            0x16 -> {
                val selectionHolder = first as androidx.camera.core.T
                val listener = second as SelectionChangeListener
                listener.onSelectionChanged(selectionHolder)
            }
            0x17 -> {
                val listener = first as androidx.camera.core.X_2?
                val request = second as androidx.camera.core.h0_2?
                listener!!.a(request)
            }
            0x18 -> {
                val controller = first as androidx.compose.ui.contentcapture.b_2?
                val keyValues = second as LongSparseArray<*>?
                androidx.compose.ui.contentcapture.a_2.a(controller, keyValues)
            }
            // dispatcher.a() is called only when offer() accepted the runnable. A rejected offer
            // raises IllegalStateException instead of dropping the runnable silently.
            0x19 -> {
                val dispatcher = first as androidx.lifecycle.h_2
                val runnable = second as Runnable
                val queued = dispatcher.d.offer(runnable)
                if (queued) {
                    dispatcher.a()
                } else {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
            }
            // lifoScope.a() runs in finally, so it happens even when the task throws, and the
            // task's exception still propagates.
            0x1A -> {
                val task = first as Runnable
                val lifoScope = second as androidx.room.z_2
                try {
                    task.run()
                } finally {
                    lifoScope.a()
                }
            }
            0x1B -> {
                val adapter = first as androidx.window.layout.adapter.sidecar.g_2
                val layoutInfo = second as androidx.window.layout.g_2
                adapter.c.accept(layoutInfo)
            }
            // Each listener receives the work spec id with false. The loop runs while holding
            // dispatcher.k.
            0x1C -> {
                val dispatcher = first as androidx.work.impl.e_2
                val workSpecId = second as WorkSpecId?
                synchronized(dispatcher.k) {
                    val list = dispatcher.j as ArrayList<androidx.work.impl.c_2>
                    for (listener in list) {
                        listener.a(workSpecId, false)
                    }
                }
            }
            else -> {
                // Any kind not listed above is the cancel-all path. It reads the ids of work specs
                // whose state is not 2, 3 or 5, cancels each one through the factory passed as
                // second, then records the current time under last_cancel_all_time_ms.
                val database = first as WorkDatabase
                val dao = database.x()
                val query = androidx.room.t_2.b(0, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)")
                val roomDatabase = dao.database
                roomDatabase.b()
                // The ids are copied into a list first, and the cursor and query are released in
                // finally. The cursor is therefore closed before any cancellation runs, even if
                // reading fails.
                val cursor = l3.b(roomDatabase, query, false)
                val ids = try {
                    val list = ArrayList<String?>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(cursor.getString(0))
                    }
                    list
                } finally {
                    cursor.close()
                    query.c()
                }
                val factory = second as androidx.work.impl.q_2
                for (workId in ids) {
                    androidx.work.impl.utils.d_2.a(factory, workId)
                }
                // The timestamp is written only after every id has gone through the cancel helper;
                // an exception from one id ends the loop and skips the write.
                val nowMillis = System.currentTimeMillis()
                database.s().insertPreference(PreferenceEntry("last_cancel_all_time_ms", nowMillis))
            }
        }
    }
}
