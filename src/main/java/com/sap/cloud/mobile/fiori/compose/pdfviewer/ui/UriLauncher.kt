package com.sap.cloud.mobile.fiori.compose.pdfviewer.ui

import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.net.Uri

import androidx.compose.ui.platform.UriHandler

class UriLauncher(private val context: Context) : UriHandler {
    override fun openUri(uri: String) {
        // Whichever app handles ACTION_VIEW for the parsed URI opens it.
        context.startActivity(Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(uri) })
    }

    /**
     * A tap at [point] on the [width] x [height] viewer: a link under it is followed (a web address opened, a page of
     * the document jumped to) and true returned; elsewhere nothing happens and the tap is not consumed.
     */
    fun handleTap(state: PdfScrollerState, point: PointF, width: Int, height: Int): Boolean {
        if (width <= 0 || height <= 0) return false
        val x = point.x / width
        val y = point.y / height
        // The links' bounds are fractions of the window the viewer shows.
        val link = synchronized(state) { state.links.firstOrNull { it.bounds.contains(x, y) } } ?: return false
        when (link.type) {
            Link.Type.EXTERNAL_LINK -> openUri(link.content ?: return false)
            Link.Type.INTERNAL_LINK -> state.jumpToPage(link.index ?: return false)
            null -> return false
        }
        return true
    }
}

/** The handler of taps on the viewer's links, under the name its default gives it. */
typealias FioriPDFUriHandler = UriLauncher
