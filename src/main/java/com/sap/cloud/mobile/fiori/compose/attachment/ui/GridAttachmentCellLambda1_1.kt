/*
 * Takes a FocusState argument by casting it, then reads its isFocused flag.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.ui.focus.FocusState as FocusStateImpl

internal class GridAttachmentCellLambda1_1 : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val focusState = p as FocusStateImpl
        focusState.isFocused
        throw NullPointerException()
    }
}
