package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Focus indicator box, filled and bordered with the same shape */
internal val FioriNavigationBarLambda1: @Composable () -> Unit = {
    val shape = focusedIndicatorShape
    Box(
        Modifier.layoutId("focusedIndicator")
            .background(Color.Transparent, shape)
            .border(2.dp, FioriTheme.colors.focusedIndicatorBorder, shape),
    )
}
