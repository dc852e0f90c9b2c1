/*
 * Suspends the caller for 400 milliseconds; the passed scope is never used.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * An attachment lambda for reporting delay
 */
private class ListAttachmentRowDelayLambda : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancelling the calling coroutine ends this wait early.
        delay(400)
    }
}
