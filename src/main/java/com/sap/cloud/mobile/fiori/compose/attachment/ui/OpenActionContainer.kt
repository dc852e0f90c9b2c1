package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the action container: closed.
 */
internal val openActionContainerInit: () -> MutableState<Boolean> = {
    mutableStateOf(false)
}
