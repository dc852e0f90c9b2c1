package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Fixed text metrics that components apply on top of the theme's text styles.
 */
object FioriTextSizes {
    val ButtonLineHeight: TextUnit = 20.sp

    /** The value of a large numeric KPI. */
    val kpiFontSize: TextUnit = 48.sp
    val kpiLineHeight: TextUnit = 52.sp
}
