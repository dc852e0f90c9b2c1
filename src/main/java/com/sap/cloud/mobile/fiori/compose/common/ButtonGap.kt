package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The gap between neighbouring buttons and icons of a bar.
 */
@Composable
fun buttonGap(): Dp = 8.dp
