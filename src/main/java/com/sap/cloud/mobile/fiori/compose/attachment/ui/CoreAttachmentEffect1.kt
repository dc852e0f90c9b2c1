package com.sap.cloud.mobile.fiori.compose.attachment.ui

import kotlinx.coroutines.CoroutineScope

/**
 * First launch effect of [CoreFioriAttachment]; it always fails.
 */
internal val coreStartEffect: suspend CoroutineScope.() -> Unit = {
    throw NullPointerException()
}
