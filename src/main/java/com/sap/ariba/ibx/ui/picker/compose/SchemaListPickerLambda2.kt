/*
 * Draws an icon from a fixed drawable resource, with a fixed string resource as its accessibility
 * description; the caller supplies the modifier and the tint color.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

internal class SchemaListPickerLambda2 {
    @Composable
    operator fun invoke(modifier: Modifier, color: Color) {
        Icon(
            painter = painterResource(2131230915),
            contentDescription = stringResource(2132017757),
            modifier = modifier,
            tint = color,
        )
    }
}
