package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable

/** Whether the device is a tablet ([isTablet]), under the short name the catalog screen calls. */
@Composable
fun e(): Boolean = isTablet()
