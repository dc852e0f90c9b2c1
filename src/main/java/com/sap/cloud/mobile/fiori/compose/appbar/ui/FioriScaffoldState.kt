package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FioriScaffoldState(toolbarState: FioriToolbarState) {
    /**
     * Passed to the scroll strategy's connection; it is not saved, so it restarts at 0.
     */
    val offset: MutableState<Int> = mutableStateOf(0)
    val toolbarState : FioriToolbarState = toolbarState

    /** [toolbarState] under the short name that the app's screens read it by. */
    val a: FioriToolbarState get() = toolbarState

}
