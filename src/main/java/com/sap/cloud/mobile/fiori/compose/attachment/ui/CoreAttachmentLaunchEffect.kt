package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Launch effect that fails with a [ClassCastException] while [pendingResult]
 * holds a value.
 */
internal fun attachmentLaunchEffect(
    pendingResult: MutableState<*>,
): suspend CoroutineScope.() -> Unit = {
    if (pendingResult.value != null) {
        // Any non-null value throws, whatever its type; only a null value lets the effect finish.
        throw ClassCastException()
    }
}
