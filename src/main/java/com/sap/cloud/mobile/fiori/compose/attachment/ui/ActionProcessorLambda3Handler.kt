/*
 * Defines a suspending function object that runs inside a CoroutineScope and acts only on devices
 * at API level 30 (R) or higher, so on older devices it returns at once.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import android.os.Build
import kotlinx.coroutines.CoroutineScope

private class ActionProcessorLambda3Handler : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing to do below Android 11
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            throw NullPointerException()
        }
    }
}
