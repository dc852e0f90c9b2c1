/*
 * Inflates a simple progress layout and checks that its logo, message text and progress bar exist,
 * failing with the name of the first missing view. setMessage is the only behaviour: it shows the
 * message together with the bar, or hides both.
 */
package com.sap.cloud.mobile.fiori.onboarding

import progressbinding.ProgressScreenBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.R

class SimpleProgressScreen(
    context: Context, attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0, 0) {
    private val binding: ProgressScreenBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.ofn_simple_progress_screen, this, false)
        addView(root)
        // Every required child view has to be present, otherwise the missing id is reported
        var missingId = R.id.ofn_logo_image
        var boundViews: ProgressScreenBinding? = null
        if (ViewBindings.findChildViewById<android.view.View>(root, R.id.ofn_logo_image) as ImageView? != null) {
            missingId = R.id.ofn_progress_message
            val messageView = ViewBindings.findChildViewById<android.view.View>(root, R.id.ofn_progress_message) as TextView?
            if (messageView != null) {
                missingId = R.id.ofn_progress_bar
                val progressBar = ViewBindings.findChildViewById<android.view.View>(root, R.id.ofn_progress_bar) as ProgressBar?
                if (progressBar != null) {
                    // The root must be a ConstraintLayout, or the cast throws.
                    boundViews = ProgressScreenBinding(root as ConstraintLayout, messageView, progressBar)
                }
            }
        }
        binding = boundViews ?: throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(missingId)
        )
    }

    fun setMessage(message: String?) {
        // A null or empty message hides both the text and the bar while keeping their space;
        // "Loading" shows both of them.
        binding.messageView.visibility = if (message.isNullOrEmpty()) INVISIBLE else VISIBLE
        binding.progressBar.visibility = if (message.isNullOrEmpty()) INVISIBLE else VISIBLE
        // Null becomes an empty string, so no stale text remains once the message is cleared.
        binding.messageView.text = if (message == null) "" else message
    }
}
