package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2

/**
 * Draws the icon with the caller's modifier and tint, so the call site sets its size and color.
 */
internal class SchemaListPickerLambda2 {
    @Composable
    operator fun invoke(modifier: Modifier, color: Color) {
        Icon(
            painter = painterResource(2131230915),
            contentDescription = a7_2.c(2132017757),
            modifier = modifier,
            tint = color,
        )
    }
}
