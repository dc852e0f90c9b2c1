package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.sap.ariba.ibx.R

class AribaSnackbarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    init {
        // Inflates straight into this view, so the layout's views become children of this
        // ConstraintLayout.
        inflate(context, R.layout.snackbar_view, this)
    }
}
