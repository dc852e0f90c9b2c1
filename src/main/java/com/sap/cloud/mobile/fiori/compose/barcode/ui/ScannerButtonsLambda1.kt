/*
 * Holds a composable that draws an image and its localized description, both loaded from resources
 * by ID. The image is padded 18 dp on every side, sized to its content, and tinted solid white
 * through a color filter, whatever colors the drawable has.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.h_2
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal object ScannerButtonsLambda1 {
    /**
     * Because content is a val on an object, every caller gets the same lambda instance.
     */
    val content: @Composable () -> Unit = {
        Image(
            painter = painterResource(2131231842),
            contentDescription = stringResource(2132018461),
            modifier = Modifier.padding(18.dp).wrapContentSize(),
            contentScale = h_2.b,
            colorFilter = ColorFilter.tint(Color(Color.White.toULong()))
        )
    }
}
