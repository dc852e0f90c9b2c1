/*
 * A composable that draws a Box filled with the theme's primary color and places content inside
 * it. After the first child call in the Box, invoke raises NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.ocr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

private class FioriOcrScannerDialogLambda3 {
    @Composable
    operator fun invoke() {
        // RectangleShape paints the background over the whole bounds with square corners.
        Box(modifier = Modifier.background(MaterialTheme.colorScheme.primary, RectangleShape)) {
            v0_2.d(v0_2.g(Modifier, 1.0f))
            throw NullPointerException()
        }
    }
}
