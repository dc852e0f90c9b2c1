/*
 * Another zero-argument callback; invoking it has no effect at all.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import kotlin.jvm.internal.Lambda

internal class RequestCameraPermission2() : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
