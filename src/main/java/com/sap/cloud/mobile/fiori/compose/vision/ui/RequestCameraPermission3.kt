/*
 * Calls RequestCameraPermission again with the content and the four callbacks captured at
 * construction, passing the given Composer. The incoming changedFlags is ignored; the captured
 * changed value, with its lowest bit set, goes through c_2.f0 instead.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

internal class RequestCameraPermission3(
    private val content: vc.r_2,
    private val onGranted: () -> Unit,
    private val onDenied: () -> Unit,
    private val onRequestPermission: () -> Unit,
    private val onDismiss: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        val updatedFlags = androidx.compose.runtime.c_2.f0(changed or 1)
        RequestCameraPermission(content, onGranted, onDenied, onRequestPermission, onDismiss, composer, updatedFlags)
    }
}
