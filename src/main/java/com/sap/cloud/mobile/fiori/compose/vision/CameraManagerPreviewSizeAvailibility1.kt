/*
 * The default previewSizeCallback in CameraManager2, which ignores the size it receives.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.util.Size

/**
 * 预览尺寸可用时的回调
 */
internal object CameraManagerPreviewSizeAvailibility1 : (Size) -> Unit {

    override fun invoke(size: Size) {
    }

}
