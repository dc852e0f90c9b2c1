package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.k_2

/**
 * Core attachment composable: observes the attachment data, starts its
 * launch effects and then fails.
 */
@Composable
internal fun CoreFioriAttachment() {
    LocalContext.current
    k_2.f(null).observeAsState()
    // Both effects are keyed on Unit, so each starts once when this enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit, coreStartEffect)
    val results = k_2.f(null).observeAsState()
    LaunchedEffect(Unit, coreResultsEffect)
    // The cast throws if a non-null value is not a List.
    if (results.value != null) {
        (results.value as List<*>).size
    }
    throw NullPointerException()
}
