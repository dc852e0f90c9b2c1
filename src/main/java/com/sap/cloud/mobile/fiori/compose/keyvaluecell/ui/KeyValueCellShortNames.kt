package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.focus.FocusRequester

/** [FocusRequester.requestFocus] under the short name the expandable cell's pieces call. */
internal fun FocusRequester.b() {
    requestFocus()
}
