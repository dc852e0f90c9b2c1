package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback
import com.sap.ariba.ibx.R

class AribaSnackbarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), ContentViewCallback {
    init {
        // Inflates straight into this view, so the layout's views become children of this
        // ConstraintLayout.
        inflate(context, R.layout.snackbar_view, this)
    }

    /** The content fades in as the bar slides in (AribaSnackbarManager's content callback). */
    override fun animateContentIn(delay: Int, duration: Int) {
        alpha = 0f
        animate().alpha(1f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }

    /** The content fades out as the bar leaves. */
    override fun animateContentOut(delay: Int, duration: Int) {
        alpha = 1f
        animate().alpha(0f).setStartDelay(delay.toLong()).setDuration(duration.toLong()).start()
    }
}
