package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Initial state of the button label: empty.
 */
internal val buttonLabelInit: () -> MutableState<String> = {
    mutableStateOf("")
}
