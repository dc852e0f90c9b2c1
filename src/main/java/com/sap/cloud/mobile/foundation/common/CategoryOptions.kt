/*
 * Gathers unrelated helpers behind one class whose callback overrides mostly do nothing or return
 * their input unchanged. The helpers are: building an HTTP request URL with optional query pairs,
 * lazily creating one shared instance, converting recognition results, syncing card shadow
 * padding, moving a tab indicator between two tabs, mapping item statuses to tag colors, and
 * deleting text around the cursor so that atomic spans are removed whole. The only instance state
 * is kind, and only i reads it. updateIndicatorBounds relies on getTabIndicatorBounds for each
 * tab, and updatePadding must sync the drawable before it computes shadow padding from it.
 */
package com.sap.cloud.mobile.foundation.common

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.view.View
import androidx.cardview.widget.CardView
import anim.Interpolation
import callbacks.MessageCallback
import callbacks.SignalCallback
import callbacks.ValueCallback
import com.google.android.gms.internal.mlkit_vision_document_scanner.U4_2
import com.google.android.gms.internal.mlkit_vision_text_common.C7_2
import com.google.android.gms.internal.mlkit_vision_text_common.S7_2
import com.google.android.material.tabs.TabLayout
import com.sap.ariba.ibx.sarm.presentation.data.RequestedItemStatus
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import components.ComponentFactory
import drawables.RoundedDrawable
import drawables.ShadowMath
import holders.CardHolder
import holders.Quadruple
import app.http.CaseInsensitiveHeaders
import app.http.HttpMessage
import input.EditorConnection
import app.ui.interaction.UiElement
import app.layout.ViewVisibilityHandler
import okhttp3.p_2
import recognition.TextElement
import recognition.TextEntity
import spans.AtomicSpan
import status.StatusInfo
import store.MapStore
import time.TimeTransformer
import java.io.Serializable
import java.util.TreeSet

/**
 * kind picks the branch taken in i: 18 converts an S7_2, and any other value converts a
 * TextEntity.
 */
open class CategoryOptions(@JvmField val kind: Int) : ValueCallback, SignalCallback, androidx.profileinstaller.b_2,
        TimeTransformer, com.google.gson.internal.h_2, ComponentFactory, C7_2, MessageCallback, MapStore {

    override fun b(code: Int, data: Serializable?) {}

    /**
     * Identity: 1000 goes in and 1000 comes out, so the value is never shifted or scaled.
     */
    override fun transform(value: Long): Long {
        return value
    }

    override fun onValue(value: Any?) {}

    /**
     * Each Quadruple slot is cast to a fixed type. first is the config whose b is the base URL,
     * second supplies b.a, third is an optional StatusInfo and fourth an optional Int. A slot
     * holding any other type throws ClassCastException.
     */
    fun buildRequest(params: Quadruple): okhttp3.x {
        val config = params.first as com.dynatrace.agent.storage.db.a_2
        val baseUrl = config.b
        val parser = p_2()
        parser.f(null, baseUrl)
        val urlBuilder = parser.c().f()
        U4_2.a(urlBuilder, config, (params.second as com.dynatrace.agent.communication.i).b.a)
        // rc is added only when a status is present, and rr only when that status also has a
        // non-null reason. A status with code 500 and a null reason adds rc=500 alone.
        val status = params.third as StatusInfo?
        if (status != null) {
            urlBuilder.b("rc", status.code.toString())
            val reason = status.reason
            if (reason != null) {
                urlBuilder.b("rr", reason)
            }
        }
        // si is added only for a non-null fourth slot. With status and sequence both null, the URL
        // carries only what U4_2.a put on it.
        val sequence = params.fourth as Int?
        if (sequence != null) {
            urlBuilder.b("si", sequence.toString())
        }
        val url = U4_2.b(urlBuilder)
        // The finished url must be stored in the builder's a field before x() is called, since x()
        // builds the returned request from that builder.
        val requestBuilder = com.dynatrace.agent.storage.db.d_2(23)
        requestBuilder.N()
        requestBuilder.a = url
        return requestBuilder.x()
    }

    override fun onSignal() {}

    // Lazily creates the shared instance with double-checked locking.
    fun getSharedInstance(): com.sap.cloud.mobile.fiori.compose.text.ui.p_2 {
        // The first read is made without the lock so callers skip synchronizing once c is set. The
        // second read inside the lock keeps two threads that both saw null from each assigning a
        // new instance.
        val instance = com.sap.cloud.mobile.fiori.compose.text.ui.p_2.c
        if (instance == null) {
            return synchronized(com.sap.cloud.mobile.fiori.compose.text.ui.p_2::class.java) {
                var created = com.sap.cloud.mobile.fiori.compose.text.ui.p_2.c
                if (created == null) {
                    created = com.sap.cloud.mobile.fiori.compose.text.ui.p_2()
                    com.sap.cloud.mobile.fiori.compose.text.ui.p_2.c = created
                }
                created
            }
        }
        return instance
    }

    /**
     * A wrong input type for the current kind throws ClassCastException rather than returning
     * null.
     */
    override fun i(input: Any?): Any? {
        return when (kind) {
            18 -> {
                val source = input as S7_2
                val text = source.a
                val items = source.c
                val bounds = source.b
                // Arguments are passed in the order a, b, c, which differs from the order the
                // fields are read. The last argument is always an empty string.
                TextElement(text, bounds, items, "")
            }
            else -> (input as TextEntity).toResult()
        }
    }

    /**
     * The drawable is brought in line with the given padding and the card's two flags first.
     * Shadow padding is then derived from the drawable, so both steps must stay in this order.
     */
    fun updatePadding(holder: CardHolder, padding: Float) {
        val drawable = holder.background as RoundedDrawable
        val cardView = holder.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The bounds are rebuilt and a redraw is requested only when one of the three values
        // actually differs. Repeating a call with the same values changes nothing.
        if (padding != drawable.padding || drawable.useCompatPadding != useCompatPadding || drawable.preventCornerOverlap != preventCornerOverlap) {
            drawable.padding = padding
            drawable.useCompatPadding = useCompatPadding
            drawable.preventCornerOverlap = preventCornerOverlap
            // The bounds are recomputed before invalidateSelf so that the redraw uses the new
            // padding.
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding no shadow space is reserved, so all four sides are zeroed and the
        // method returns early.
        if (!cardView.useCompatPadding) {
            holder.setShadowPadding(0, 0, 0, 0)
            return
        }
        val current = holder.background as RoundedDrawable
        val currentPadding = current.padding
        val radius = current.radius
        // The value is rounded up to a whole pixel, so 2.1 becomes 3. The horizontal value is
        // applied to left and right, and the vertical one to top and bottom.
        val horizontal = Math.ceil(ShadowMath.horizontalPadding(currentPadding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        val vertical = Math.ceil(ShadowMath.verticalPadding(currentPadding, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        holder.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Only left and right are interpolated, between the two tabs' indicator bounds by fraction.
     * Top and bottom keep the indicator's current values. A null tab contributes an empty rect at
     * zero.
     */
    fun updateIndicatorBounds(tabLayout: TabLayout, startTab: View?, endTab: View?, fraction: Float, indicator: Drawable) {
        val startBounds = getTabIndicatorBounds(tabLayout, startTab)
        val endBounds = getTabIndicatorBounds(tabLayout, endTab)
        indicator.setBounds(Interpolation.lerp(startBounds.left.toInt(), fraction, endBounds.left.toInt()), indicator.bounds.top,
                Interpolation.lerp(startBounds.right.toInt(), fraction, endBounds.right.toInt()), indicator.bounds.bottom)
    }

    override fun create(container: com.dynatrace.agent.storage.db.d_2): Any {
        // The Context is fetched from container by class and cast. A non-Context result throws
        // ClassCastException.
        return com.google.mlkit.common.sdkinternal.j(container.a(Context::class.java) as Context)
    }

    override fun r(): Any {
        // Each call returns a new empty TreeSet that uses natural ordering, so elements added
        // later must be mutually Comparable.
        return TreeSet<Any?>()
    }

    override fun remove() {}

    override fun onMessage(message: String?) {}

    /**
     * Always returns null, so callers must handle a missing map.
     */
    override fun getEntries(): Map<*, *>? {
        return null
    }

    companion object {

        @JvmStatic
        fun createMessage(headers: CaseInsensitiveHeaders, uri: String, protocol: String, method: String): HttpMessage {
            // Every message built here is marked as streaming, whatever the method or protocol.
            val message = HttpMessage()
            message.headers = headers
            message.isStreaming = true
            message.uri = uri
            message.protocol = protocol
            message.method = method
            return message
        }

        @JvmStatic
        fun getTabIndicatorBounds(tabLayout: TabLayout, tabView: View?): RectF {
            // A null tab yields an all-zero rect.
            if (tabView == null) {
                return RectF()
            }
            // When D is false and the view exposes content size, the indicator is centred on the
            // view and sized to its content. Otherwise the view's full bounds are used.
            if (!tabLayout.D && tabView is ViewVisibilityHandler) {
                val tabViewContentBounds = tabView
                var tabViewContentWidth = tabViewContentBounds.contentWidth
                val tabViewContentHeight = tabViewContentBounds.contentHeight
                val minIndicatorWidth = com.google.android.material.internal.n_2.d(tabViewContentBounds.context, 24).toInt()
                // The width is raised to the value n_2.d returns for 24. If that were 72, a view
                // spanning 100..300 with content width 50 gives centre 200, left 164 and right
                // 236.
                if (tabViewContentWidth < minIndicatorWidth) {
                    tabViewContentWidth = minIndicatorWidth
                }
                val tabViewCenterX = (tabViewContentBounds.left + tabViewContentBounds.right) / 2
                val tabViewCenterY = (tabViewContentBounds.top + tabViewContentBounds.bottom) / 2
                // Integer halving drops the remainder, so an odd content width of 51 yields a rect
                // 50 wide.
                val left = tabViewCenterX - tabViewContentWidth / 2
                val top = tabViewCenterY - tabViewContentHeight / 2
                val right = tabViewCenterX + tabViewContentWidth / 2
                val bottom = tabViewCenterY + tabViewContentHeight / 2
                return RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
            }
            return RectF(tabView.left.toFloat(), tabView.top.toFloat(), tabView.right.toFloat(), tabView.bottom.toFloat())
        }

        @JvmStatic
        fun createStatusColorMap(): Map<RequestedItemStatus, TagColor> {
            // The map holds fourteen entries: three GREY, five BLUE (all the PARTIALLY_ statuses),
            // three GREEN and three RED. get returns null for any status not put here.
            return buildMap {
                put(RequestedItemStatus.UNKNOWN, TagColor.GREY)
                put(RequestedItemStatus.AWAITING_APPROVAL, TagColor.GREY)
                put(RequestedItemStatus.PREPARING_ORDERS, TagColor.GREY)
                put(RequestedItemStatus.PARTIALLY_APPROVED, TagColor.BLUE)
                put(RequestedItemStatus.PARTIALLY_REJECTED, TagColor.BLUE)
                put(RequestedItemStatus.PARTIALLY_INVOICED, TagColor.BLUE)
                put(RequestedItemStatus.PARTIALLY_ORDERED, TagColor.BLUE)
                put(RequestedItemStatus.PARTIALLY_FULFILLED, TagColor.BLUE)
                put(RequestedItemStatus.FULFILLED, TagColor.GREEN)
                put(RequestedItemStatus.INVOICED, TagColor.GREEN)
                put(RequestedItemStatus.ORDERED, TagColor.GREEN)
                put(RequestedItemStatus.FAILED_TO_PROCESS, TagColor.RED)
                put(RequestedItemStatus.FAILED, TagColor.RED)
                put(RequestedItemStatus.REJECTED, TagColor.RED)
            }
        }

        @JvmStatic
        fun deleteSpannedRange(connection: EditorConnection, editable: Editable?, beforeLength: Int, afterLength: Int, deleteWordAhead: Boolean): Boolean {
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // getSelection returns -1 when there is no selection. A non-empty selection is
                // also rejected here.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var deleteFrom: Int
                    var deleteUpTo: Int
                    // In this branch the lengths count code points, so a surrogate pair counts as
                    // one. In the other branch they count chars.
                    if (deleteWordAhead) {
                        // Walk back over beforeLength code points; -1 marks an unpaired surrogate.
                        deleteFrom = selectionStart
                        var remainingBefore = maxOf(beforeLength, 0)
                        if (deleteFrom < 0 || editable.length < deleteFrom || remainingBefore < 0) {
                            deleteFrom = -1
                        } else {
                            var pendingLowSurrogate = false
                            // With "a😀b" and the cursor at 3, after the emoji at indices 1..2, a
                            // beforeLength of 1 reads the low surrogate at 2 and then the high one
                            // at 1, giving deleteFrom 1.
                            while (remainingBefore != 0) {
                                deleteFrom--
                                if (deleteFrom < 0) {
                                    // Running past the text start clamps to 0, unless a low
                                    // surrogate is still waiting for its high half.
                                    deleteFrom = if (pendingLowSurrogate) -1 else 0
                                    break
                                }
                                val ch = editable[deleteFrom]
                                if (pendingLowSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        deleteFrom = -1
                                        break
                                    }
                                    remainingBefore--
                                    pendingLowSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    // Meeting a high surrogate first while walking back means it
                                    // has no low half before the cursor.
                                    deleteFrom = -1
                                    break
                                } else {
                                    pendingLowSurrogate = true
                                }
                            }
                        }
                        // Walk forward over afterLength code points; -1 marks an unpaired surrogate.
                        deleteUpTo = selectionEnd
                        var remainingAfter = maxOf(afterLength, 0)
                        val length = editable.length
                        if (deleteUpTo < 0 || length < deleteUpTo || remainingAfter < 0) {
                            deleteUpTo = -1
                        } else {
                            var pendingHighSurrogate = false
                            while (remainingAfter != 0) {
                                // Reaching the end clamps at length, unless a high surrogate is
                                // still waiting for its low half.
                                if (deleteUpTo >= length) {
                                    if (pendingHighSurrogate) {
                                        deleteUpTo = -1
                                    }
                                    break
                                }
                                val ch = editable[deleteUpTo]
                                if (pendingHighSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        deleteUpTo = -1
                                        break
                                    }
                                    remainingAfter--
                                    deleteUpTo++
                                    pendingHighSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    deleteUpTo++
                                } else if (Character.isLowSurrogate(ch)) {
                                    deleteUpTo = -1
                                    break
                                } else {
                                    deleteUpTo++
                                    pendingHighSurrogate = true
                                }
                            }
                        }
                        // Any unpaired surrogate on either side aborts the whole call with nothing
                        // deleted.
                        if (deleteFrom == -1 || deleteUpTo == -1) {
                            return false
                        }
                    } else {
                        // Plain char arithmetic clamped to the text. A cursor at 2 with
                        // beforeLength 5 gives deleteFrom 0.
                        deleteFrom = maxOf(selectionStart - beforeLength, 0)
                        deleteUpTo = minOf(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(deleteFrom, deleteUpTo, AtomicSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        // The range widens to the union of all overlapping spans. Deleting 5..6
                        // inside a span covering 3..8 removes 3..8.
                        var spanEarliestStart = deleteFrom
                        var spanLatestEnd = deleteUpTo
                        for (span in spans) {
                            val s = editable.getSpanStart(span)
                            val e = editable.getSpanEnd(span)
                            spanEarliestStart = minOf(s, spanEarliestStart)
                            spanLatestEnd = maxOf(e, spanLatestEnd)
                        }
                        deleteFrom = maxOf(spanEarliestStart, 0)
                        deleteUpTo = minOf(spanLatestEnd, editable.length)
                        connection.beginBatchEdit()
                        editable.delete(deleteFrom, deleteUpTo)
                        connection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun describe(uiElement: UiElement): String {
            // Produces text such as "class: X name: Y id: Z" from the element's three fields.
            return "class: " + uiElement.clazz + " name: " + uiElement.name + " id: " + uiElement.elementId
        }
    }
}
