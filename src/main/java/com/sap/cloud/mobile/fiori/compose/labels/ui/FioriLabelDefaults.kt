package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** Default colors and spacing of the status and info labels. */
object FioriLabelDefaults {
    /** The label color of the theme, its semantic colors, and the label color for separators. */
    @Composable
    fun colors(): LabelColors {
        val attributes = FioriTheme.attributes
        return LabelColors(
            attributes.labelColor.value.toLong(),
            attributes.negativeLabel.value.toLong(),
            attributes.criticalLabel.value.toLong(),
            attributes.semanticPositive.value.toLong(),
            attributes.fourthSemanticColor.value.toLong(),
            attributes.tertiaryLabel.value.toLong(),
            attributes.labelColor.value.toLong(),
        )
    }

    /**
     * 4 dp between a label's icon and text and below each label of a column, 16 dp symbols, 8 dp
     * between labels of a row, laid out by [horizontalArrangement].
     */
    fun spacing(horizontalArrangement: Arrangement.Horizontal = Arrangement.Start): LabelSpacing =
        LabelSpacing(4.dp, 16.dp, 0.dp, 4.dp, 8.dp, horizontalArrangement)
}
