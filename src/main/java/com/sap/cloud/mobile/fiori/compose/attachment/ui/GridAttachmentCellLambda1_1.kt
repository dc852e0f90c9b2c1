package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.focus.FocusStateImpl

internal class GridAttachmentCellLambda1_1 : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        // The argument must be a FocusStateImpl, or ClassCastException.
        val focusState = p as FocusStateImpl
        focusState.b()
        throw NullPointerException()
    }
}
