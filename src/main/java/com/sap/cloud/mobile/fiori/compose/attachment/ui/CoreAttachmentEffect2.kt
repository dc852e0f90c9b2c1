package com.sap.cloud.mobile.fiori.compose.attachment.ui

import kotlinx.coroutines.CoroutineScope

/**
 * Launch effect of [CoreFioriAttachment] run after the results are observed;
 * it always fails.
 */
internal val coreResultsEffect: suspend CoroutineScope.() -> Unit = {
    throw NullPointerException()
}
