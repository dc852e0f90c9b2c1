package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.sap.ariba.ibx.R

/**
 * The checkout's full-screen loading indicator: a spinner over its [binding]'s loading text, which an error state
 * replaces by its own text.
 */
class LoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The views of the indicator that the screen reaches. */
    class Binding(val loadingText: TextView)

    val binding: Binding

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(CircularProgressIndicator(context).apply { isIndeterminate = true })
        val text = TextView(context).apply {
            gravity = Gravity.CENTER
            isFocusable = true
            setText(R.string.progress_message_default)
        }
        addView(text)
        binding = Binding(text)
    }

    fun setLoadingTextStringRes(@StringRes textRes: Int) {
        binding.loadingText.setText(textRes)
    }
}
