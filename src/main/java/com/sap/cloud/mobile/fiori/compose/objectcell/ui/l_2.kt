package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.unit.isSpecified
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import textstyles.ObjectCellTextStyles

/** The cell defaults under the short name that the app's screens call them by. */
object l_2 {
    /** The collection view's sizes with [horizontalPadding] at both ends of a row. */
    fun e(horizontalPadding: Dp): CardStyles = FioriCollectionViewDefaults.sizes(horizontalPadding)

    /** The collection view's text styles with the given title and subtitle styles. */
    @Composable
    fun g(titleTextStyle: TextStyle, subtitleTextStyle: TextStyle): ObjectCellTextStyles =
        FioriCollectionViewDefaults.secondaryTextStyles(titleTextStyle, subtitleTextStyle)

    /** The object cell ([FioriObjectCell]) with its [data], colours and text styles. */
    @Composable
    fun a(
        data: FioriObjectCellData,
        modifier: Modifier = Modifier,
        cellColors: ObjectCellColors = c(),
        cellTextStyles: ObjectCellStyles = f(),
        onClick: (() -> Unit)? = null,
    ) = FioriObjectCell(modifier, data, onClick, cellColors, cellTextStyles)

    /** The cell's colours ([colors]) with the given background, pressed background, subheadline and title colours. */
    @Composable
    fun c(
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
    fun d(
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
    fun f(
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
