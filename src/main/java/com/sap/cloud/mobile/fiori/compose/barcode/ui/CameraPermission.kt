/*
 * Checks, without prompting the user, whether the camera permission is currently granted.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

fun hasCameraPermission(context: Context): Boolean {
  // Any result other than granted counts as false.
  return context.checkSelfPermission(Manifest.permission.CAMERA) ==
    PackageManager.PERMISSION_GRANTED
}
