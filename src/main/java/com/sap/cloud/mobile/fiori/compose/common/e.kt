package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable

/** Whether the device is a tablet (w_2.e), under the short name the catalog screen calls. */
@Composable
fun e(): Boolean = isTablet()
