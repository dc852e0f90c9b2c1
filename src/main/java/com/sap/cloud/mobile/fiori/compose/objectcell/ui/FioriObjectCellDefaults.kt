package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** The object cell's defaults with some values replaced. */
object FioriObjectCellDefaults {
    /** The cell's colours ([colors]) with the given background, pressed background, subheadline and title colours. */
    @Composable
    fun cellColors(
        backgroundColor: Color = Color.Unspecified,
        pressedBackgroundColor: Color = Color.Unspecified,
        subheadlineTint: Color = Color.Unspecified,
        titleColor: Color = Color.Unspecified,
    ): ObjectCellColors {
        val defaults = colors()
        return defaults.copy(
            backgroundColor = backgroundColor.takeOrElse { defaults.backgroundColor },
            pressedBackgroundColor = pressedBackgroundColor.takeOrElse { defaults.pressedBackgroundColor },
            subheadlineColor = subheadlineTint.takeOrElse { defaults.subheadlineColor },
            headlineColor = titleColor.takeOrElse { defaults.headlineColor },
        )
    }

    /**
     * The cell's dimensions ([dimensions]) with the given horizontal and vertical padding (the slots the cell
     * content reads them from) and the most headline and footnote lines.
     */
    @Composable
    fun cellDimensions(
        horizontalPadding: Dp = Dp.Unspecified,
        verticalPadding: Dp = Dp.Unspecified,
        maxHeadlineLines: Int? = null,
        maxFootnoteLines: Int? = null,
    ): ObjectCellDimensions {
        val defaults = dimensions()
        return defaults.copy(
            subtitleTopPadding = if (horizontalPadding.isSpecified) horizontalPadding else defaults.subtitleTopPadding,
            subtitleBaseline = if (verticalPadding.isSpecified) verticalPadding else defaults.subtitleBaseline,
            maxHeadlineLines = maxHeadlineLines ?: defaults.maxHeadlineLines,
            maxFootnoteLines = maxFootnoteLines ?: defaults.maxFootnoteLines,
        )
    }

    /** The cell's text styles ([textStyles]) with the given headline (or [title]), subheadline and footnote styles. */
    @Composable
    fun cellTextStyles(
        headlineStyle: TextStyle? = null,
        subheadlineStyle: TextStyle? = null,
        footnote2Style: TextStyle? = null,
        title: TextStyle? = null,
    ): ObjectCellStyles {
        val defaults = textStyles()
        return textStyles(
            headline = title ?: headlineStyle ?: defaults.headlineStyle,
            footnote = footnote2Style ?: defaults.footnoteStyle,
            substatus = subheadlineStyle ?: defaults.subtitleStyle,
        )
    }
}
