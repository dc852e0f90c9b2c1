package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lays [content] out in rows that wrap when the next child does not fit, [spacing] apart both within
 * a row and between rows (the object header's label items).
 */
@Composable
fun FlowLayout(modifier: Modifier?, spacing: Dp, content: @Composable () -> Unit) {
    FioriComposeCommon.FlowRow(
        modifier = modifier ?: Modifier,
        mainAxisSpacing = spacing,
        crossAxisSpacing = spacing,
        content = content,
    )
}
