package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of whether the programmatic action still needs to run: true.
 */
internal val needRunProgrammaticActionInit: () -> MutableState<Boolean> = {
    mutableStateOf(true)
}
