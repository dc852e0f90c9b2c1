package com.sap.ariba.ibx.ui.state

import androidx.annotation.StringRes
import app.screen.LoadingType

/** Loading that shows the string [messageResId] under the indicator. */
data class MessageLoadingType(@StringRes val messageResId: Int) : LoadingType() {
    /** The non-catalog screen's name for [messageResId]. */
    val type: Int get() = messageResId

    /** The checkout screen's name for [messageResId]. */
    val textRes: Int get() = messageResId
}
