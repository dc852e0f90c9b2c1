/*
 * Calls FioriScannerPreview again with the arguments captured at construction and the Composer it
 * receives. The changedFlags parameter is ignored. Instead, the captured changed value, with its
 * lowest bit forced on by or 1, goes through androidx.compose.runtime.c_2.f0, and that result is
 * passed as the final argument.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import androidx.compose.runtime.Composer
import androidx.core.view.f_2
import com.google.android.gms.internal.mlkit_vision_common.g4
import com.google.android.gms.internal.mlkit_vision_common.h4
import com.sap.cloud.mobile.fiori.compose.vision.DetectionListener
import com.sap.cloud.mobile.foundation.remotenotification.RemoteNotificationHandler
import holder.TypedHolder
import kotlin.jvm.internal.Lambda
import scannerstate.PermissionStateHolder

internal class FioriScannerPreview8(
  private val scannerOptions: h4,
  private val detectorOptions: g4,
  private val previewState: PermissionStateHolder?,
  private val modifier: f_2,
  private val cameraController: RemoteNotificationHandler,
  private val resultCallback: TypedHolder,
  private val previewConfig: DetectionListener,
  private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The lowest bit ends up set whatever the captured value was: changed 4 becomes 5, and
        // changed 5 stays 5.
        val updatedFlags = androidx.compose.runtime.c_2.f0(changed or 1)
        FioriScannerPreview(
            scannerOptions,
            detectorOptions,
            previewState,
            modifier,
            cameraController,
            resultCallback,
            previewConfig,
            composer,
            updatedFlags
        )
    }
}
