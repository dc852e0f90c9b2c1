/*
 * Adapts the older text input service calls onto a modifier node. The node is attached in a and
 * released through k. Each start launches a coroutine session whose job is kept in b, while the
 * session state in c receives editor updates. Value changes from h are pushed to live observers
 * and, through the connection in session.b, sent as selection, extracted text or a full input
 * restart. Cursor and layout data from f is staged under a lock, bounds from b become a screen
 * rectangle, and e stops the job and notifies the optional shared flow.
 */
package androidx.compose.foundation.text.input.internal

import android.graphics.Rect
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.R0_2
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.platform.i0_2
import androidx.compose.ui.text.E_2
import androidx.compose.ui.text.input.TextFieldValue
import com.google.android.gms.internal.mlkit_vision_barcode.l7_2
import functions.Callback
import geometry.Bounds
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.r0_2
import math.Rounding

/**
 * Serves the legacy [androidx.compose.ui.text.input.v_2] calls through input sessions launched on a
 * [LegacyAdaptingPlatformTextInputModifierNode].
 */
class AndroidLegacyPlatformTextInputServiceAdapter : androidx.compose.ui.text.input.v_2 {
    /**
     * Node that sessions are launched on; null until attached and again after k, and while null
     * every start request is ignored.
     */
    @JvmField var a: LegacyAdaptingPlatformTextInputModifierNode? = null
    /**
     * Job of the most recently launched session; null when the node was not ready at launch, or
     * after e.
     */
    @JvmField var b: r0_2? = null
    /**
     * Session state read by b, f and h; each of them does nothing while it is null.
     */
    @JvmField var c: z_2? = null
    /**
     * Created lazily by i and kept from then on.
     */
    @JvmField var d: kotlinx.coroutines.flow.E_2? = null

    override fun startInput(
        value: TextFieldValue,
        imeOptions: androidx.compose.ui.text.input.m_2,
        onEditCommand: Callback,
        onImeActionPerformed: Callback,
    ) {
        // Wraps the value, options and both callbacks into one request object and hands it to the
        // single launching path below.
        startInput(
            `AndroidLegacyPlatformTextInputServiceAdapter$startInput$1`(
                value,
                this,
                imeOptions,
                onEditCommand,
                onImeActionPerformed,
            ),
        )
    }

    override fun c() {
        // Still launches a session, only without the request object that the overload above
        // supplies.
        startInput(null)
    }

    override fun b(rect: Bounds) {
        c?.let { sessionState ->
            sessionState.l =
                Rect(
                    Rounding.round(rect.left),
                    Rounding.round(rect.top),
                    Rounding.round(rect.right),
                    Rounding.round(rect.bottom),
                )

            // The rounded rectangle is always stored, but it is only requested on screen while no
            // observer is registered; Rect(it) passes a copy, so the view cannot alter the stored
            // one.
            if (sessionState.j.isEmpty()) {
                sessionState.l?.let {
                    sessionState.a.requestRectangleOnScreen(Rect(it))
                }
            }
        }
    }

    override fun f(
        value: TextFieldValue,
        offsetMapping: androidx.compose.ui.text.input.t_2,
        layoutResult: androidx.compose.ui.text.C_2,
        transform: Callback,
        innerBounds: Bounds,
        outerBounds: Bounds,
    ) {
        c?.let { sessionState ->
            val pending = sessionState.m
            // All five fields are written under the lock on pending.c, so a reader holding that
            // lock never sees old and new layout data mixed.
            synchronized(pending.c) {
                pending.j = value
                pending.l = offsetMapping
                pending.k = layoutResult
                pending.m = innerBounds
                pending.n = outerBounds
                // When either flag is set, pending.a() runs at once, still inside the lock, with
                // the values just stored.
                if (pending.e || pending.d) {
                    pending.a()
                }
            }
        }
    }

    override fun d() {
        val node = a
        if (node != null) {
            // Looks up a value on the node through l7_2.a with key h0_2.n and does nothing when
            // none is found; g does the same lookup but calls a() instead of b().
            val controller = l7_2.a(node, h0_2.n) as R0_2?
            if (controller != null) {
                (controller as i0_2).b()
            }
        }
    }

    /** Launches an input session on the attached node; a null [block] starts it without a request. */
    fun startInput(block: Callback?) {
        // Without an attached node the call returns before touching b, so the previously recorded
        // job stays.
        val node = a ?: return

        val action = `AndroidLegacyPlatformTextInputServiceAdapter$startInput$2`(block, this, node, null)
        b =
            if (node.m) {
                kotlinx.coroutines.x.z(
                    node.L0(),
                    null,
                    CoroutineStart.UNDISPATCHED,
                    `LegacyAdaptingPlatformTextInputModifierNode$launchTextInputSession$1`(node, action, null),
                    1,
                )
            } else {
                null
            }
    }

    override fun g() {
        val node = a
        if (node != null) {
            val controller = l7_2.a(node, h0_2.n) as R0_2?
            if (controller != null) {
                (controller as i0_2).a()
            }
        }
    }

    override fun h(
        oldValue: TextFieldValue?,
        newValue: TextFieldValue,
    ) {
        val session = c ?: return

        // Compares the stored session.h, not oldValue, with newValue; an update is needed when the
        // selection or the composition differs.
        val selectionUnchanged = E_2.b(session.h.b, newValue.b)
        val needsSelectionUpdate = !(selectionUnchanged && session.h.c == newValue.c)

        session.h = newValue
        // Cleared weak references are skipped; live observers receive the new value before any
        // notification below.
        for (index in 0 until session.j.size) {
            val observer = (session.j[index] as WeakReference<*>).get() as C_2?
            if (observer != null) {
                observer.g = newValue
            }
        }
        val pending = session.m
        // Staged layout data describes the previous value, so it is cleared under the same lock
        // that f writes with.
        synchronized(pending.c) {
            pending.j = null
            pending.l = null
            pending.k = null
            pending.m = null
            pending.n = null
        }

        // With equal values, only a selection or composition change is reported, and a missing
        // composition is sent as -1 for both ends.
        if (oldValue == newValue) {
            if (needsSelectionUpdate) {
                val connection = session.b
                val selectionStart = E_2.f(newValue.b)
                val selectionEnd = E_2.e(newValue.b)
                val compositionStart = session.h.c?.let { E_2.f(it.a) } ?: -1
                val compositionEnd = session.h.c?.let { E_2.e(it.a) } ?: -1
                connection.a().updateSelection(
                    connection.a,
                    selectionStart,
                    selectionEnd,
                    compositionStart,
                    compositionEnd,
                )
            }
        } else {
            // && binds tighter than ||, so a restart happens when the text differs, or when the
            // selection is equal but the composition differs. Example: text "ab" becoming "abc"
            // restarts input and returns without per-observer updates.
            if (oldValue != null &&
                (oldValue.a.a != newValue.a.a ||
                    E_2.b(oldValue.b, newValue.b) && oldValue.c != newValue.c)
            ) {
                val connection = session.b
                connection.a().restartInput(connection.a)
                return
            }
            for (index in 0 until session.j.size) {
                val observer = (session.j[index] as WeakReference<*>).get() as C_2?
                if (observer != null) {
                    val current = session.h
                    val connection = session.b
                    // Only observers with k set are updated; extracted text is sent with the
                    // observer's token h only when i is also set.
                    if (observer.k) {
                        observer.g = current
                        if (observer.i) {
                            val token = observer.h
                            val text: ExtractedText = d_2.f(current)
                            connection.a().updateExtractedText(connection.a, token, text)
                        }
                        val compositionStart = current.c?.let { E_2.f(it.a) } ?: -1
                        val compositionEnd = current.c?.let { E_2.e(it.a) } ?: -1
                        val selection = current.b
                        connection.a().updateSelection(
                            connection.a,
                            E_2.f(selection),
                            E_2.e(selection),
                            compositionStart,
                            compositionEnd,
                        )
                    }
                }
            }
        }
    }

    override fun e() {
        // Calls a(null) on the job and drops the reference, then calls d() on the shared flow only
        // when i returns one.
        b?.a(null)
        b = null

        val flow = i()
        if (flow != null) {
            (flow as kotlinx.coroutines.flow.E_2).d()
        }
    }

    /**
     * Gets or creates the shared flow kept in [d].
     *
     * `null` if stylus handwriting is not enabled.
     */
    fun i(): kotlinx.coroutines.flow.x? {
        // Once created, the stored flow is returned even if the handwriting flag is false later.
        val flow = d
        if (flow != null) {
            return flow
        }
        if (!androidx.compose.foundation.text.handwriting.c_2.a) {
            return null
        }
        // With BufferOverflow.DROP_LATEST, values emitted while the buffer is full are discarded
        // instead of suspending the sender.
        val created = kotlinx.coroutines.flow.g_2.b(2, BufferOverflow.DROP_LATEST)
        d = created
        return created
    }

    fun k(node: LegacyAdaptingPlatformTextInputModifierNode) {
        // check throws IllegalStateException when a different node is attached, so a stale node
        // cannot clear the node that replaced it.
        check(a === node) {
            "Expected textInputModifierNode to be $node but was $a"
        }
        a = null
    }
}
