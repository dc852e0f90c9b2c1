/*
 * Defines a clickable text span that starts a view activity for the parsed URL, but only when both
 * its context and its URL are set; when drawn, it applies only the color and underline settings
 * that are set.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sap.cloud.mobile.fiori.formcell.PlatformCompat

/**
 * A ClickableSpan which opens its URL with a view intent and can set the link color and underline.
 */
class UrlClickableSpan : ClickableSpan() {

    var color: Int? = null
    var underlined: Boolean? = null
    var context: Context? = null
    var url: String? = null

    override fun onClick(widget: View) {
        context?.let { context ->
            url?.let { url ->
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                // The new-task flag lets the activity start from a context that is not an
                // activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        color?.let {
            PlatformCompat.setUnderlineColor(ds, it)
            ds.color = it
        }

        underlined?.let { ds.isUnderlineText = it }
    }
}
