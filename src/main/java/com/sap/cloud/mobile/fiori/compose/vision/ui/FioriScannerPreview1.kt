/*
 * When given a Size and a non-null holder, sets the preview state inside that holder to true; with
 * a null holder it does nothing and returns null.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.util.Size
import kotlin.jvm.internal.Lambda
import scannerstate.PermissionStateHolder

internal class FioriScannerPreview1(private val holder: PermissionStateHolder?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val resolutionInfo = value as Size
        return holder?.let {
            Size(resolutionInfo.width, resolutionInfo.height)
            (it.previewState as PreviewReadyHolder).state.value = true
        }
    }
}
