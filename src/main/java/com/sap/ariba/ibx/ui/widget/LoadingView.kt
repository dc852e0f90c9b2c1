/*
 * Shows a progress screen inflated from progress_screen inside this ConstraintLayout, with a
 * message whose text comes from a string resource. The constructor inflates the layout, checks
 * that its required children exist, and builds the binding from them. It then reads one styleable
 * flag that decides whether window-insets handling adds bottom-navigation padding. The binding
 * must exist before loadingTextStringRes is assigned, because its setter writes through the
 * binding.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.StyleableIds
import databinding.ProgressScreenBinding
import insets.InsetsListener

class LoadingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** Its content and message; the checkout moves the reader's focus to the message ([ProgressScreenBinding.loadingText]). */
    val binding: ProgressScreenBinding
    /**
     * Only assignments after construction go through this setter. The initial default goes
     * straight to the backing field, so until the first assignment the message shows whatever text
     * the layout defines.
     */
    @get:StringRes
    var loadingTextStringRes: Int = R.string.progress_message_default
        set(@StringRes value) {
            (binding.messageView as TextView).text = context.getString(value)
            field = value
        }

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated unattached and then added explicitly, so it becomes this view's
        // single child.
        val view = inflater.inflate(R.layout.progress_screen, this, false)
        addView(view)

        // Every child view is required; report the first missing one by its resource name
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The progress indicator is only checked for presence and is not stored in the binding.
        if (ViewBindings.findChildViewById(view, R.id.progress_indicator) as CircularProgressIndicator? == null) {
            missingView(R.id.progress_indicator)
        }
        val content = ViewBindings.findChildViewById(view, R.id.progress_content) as LinearLayout? ?: missingView(R.id.progress_content)
        val messageView = ViewBindings.findChildViewById(view, R.id.message_view) as TextView? ?: missingView(R.id.message_view)
        binding = ProgressScreenBinding(view as ConstraintLayout, content, messageView, 2)

        val attributes = context.obtainStyledAttributes(
            attrs,
            StyleableIds.LoadingView,
        )

        // Reads the first attribute of StyleableIds.LoadingView, which defaults to false when it
        // is absent.
        val applyBottomPadding = attributes.getBoolean(0, false)
        val bottomPadding = if (applyBottomPadding)
            // The dimension is truncated to whole pixels, so for example 56.7px becomes 56.
            resources.getDimension(R.dimen.main_bottom_nav_height).toInt()
        else
            0
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsListener(bottomPadding, 2, this))

        // This must come after the last read from attributes, because the array can't be used once
        // it is recycled.
        attributes.recycle()
    }
}
