/*
 * Dispatches a Boolean result: true runs onGranted and false runs onDenied; the cast throws for
 * null or any other type.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import kotlin.jvm.internal.Lambda

internal class RequestCameraPermissionLauncher2(val onGranted: () -> Unit, val onDenied: () -> Unit) : Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(granted: Any?) {
        if (granted as Boolean) onGranted() else onDenied()
    }
}
