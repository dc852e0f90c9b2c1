/*
 * Same behaviour as RequestCameraPermission4: every call hands Manifest.permission.CAMERA to the
 * captured permissionLauncher's a method.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.Manifest
import androidx.activity.compose.a
import androidx.activity.compose.j
import kotlin.jvm.internal.Lambda

internal class RequestCameraPermission5(private val permissionLauncher: j,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        permissionLauncher.a(Manifest.permission.CAMERA)
    }
}
