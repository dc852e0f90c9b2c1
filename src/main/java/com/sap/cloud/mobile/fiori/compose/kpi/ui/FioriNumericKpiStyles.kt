package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** A numeric KPI as other components embed it: the style of its value per size, its color, its baseline. */
object FioriNumericKpi {
    /** The value's font size per KPI size: 16, 24 and 36sp. */
    private fun fontSize(size: FioriNumericKpiSize) = when (size) {
        FioriNumericKpiSize.SMALL -> 16f
        FioriNumericKpiSize.MEDIUM -> 24f
        FioriNumericKpiSize.LARGE -> 36f
    }

    @Composable
    fun titleTextStyle(size: FioriNumericKpiSize): TextStyle =
        FioriTheme.attributes.headlineTextStyle.copy(fontSize = fontSize(size).sp)

    /** The value's color: the theme's tint. */
    @Composable
    fun colors(): Color = FioriTheme.attributes.tintColor

    /** The distance (dp) from the top of the value to its baseline: about four fifths of its font size. */
    fun getBaselineFromTextStyle(size: FioriNumericKpiSize): Float = fontSize(size) * 0.8f
}
