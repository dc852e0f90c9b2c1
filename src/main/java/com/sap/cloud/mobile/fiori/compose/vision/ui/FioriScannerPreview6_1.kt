/*
 * Builds a CameraX PreviewView for the given Context that fills its parent in both directions.
 */
package com.sap.cloud.mobile.fiori.compose.vision.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.camera.view.PreviewView
import kotlin.jvm.internal.Lambda

internal object FioriScannerPreview6_1 : Lambda<PreviewView>(1), (Any?) -> PreviewView {
    override fun invoke(value: Any?): PreviewView {
        val ctx = value as Context
        return PreviewView(ctx, null).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // FILL_CENTER scales the camera stream to cover the whole view, keeping its aspect
            // ratio and cropping the centred overflow.
            scaleType = PreviewView.ScaleType.FILL_CENTER
        }
    }
}
