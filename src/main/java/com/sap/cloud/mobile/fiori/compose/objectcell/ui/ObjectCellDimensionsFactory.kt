package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Builds [ObjectCellDimensions] from plain dp values, in the order [dimensions] passes them. The
 * values the cell content reads by slot: the 2nd is the space between media and text, the 4th the
 * cell's horizontal padding, the 5th the media (avatar) size, the 9th the cell's vertical padding.
 */
fun ObjectCellDimensions(
    avatarSize: Float, baselineOffset: Float, titleTopPadding: Float, subtitleTopPadding: Float,
    statusTopPadding: Float, footnoteTopPadding: Float, iconSpacing: Float,
    headlineBaseline: Float, subtitleBaseline: Float, statusBaseline: Float, footnoteBaseline: Float,
    endSpacing: Float, startSpacing: Float, detailSpacing: Float, imageSize: Float, statusTextSize: Float,
    titleTextSize: Float, subtitleTextSize: Float, footnoteTextSize: Float,
    headlineLineHeight: Float, subtitleLineHeight: Float, statusLineHeight: Float, footnoteLineHeight: Float,
    maxHeadlineLines: Int, maxSubtitleLines: Int, maxStatusLines: Int, maxFootnoteLines: Int,
    detailTextSize: Float, detailLineHeight: Float,
    tagSpacing: Float, tagTextSize: Float, tagHeight: Float, tagCornerRadius: Float, progressSpacing: Float,
    showDivider: Boolean, dividerThickness: Float, dividerStartInset: Float, dividerEndInset: Float,
    swipeThreshold: Float, styleVariant: Int, kpiStyle: Float,
): ObjectCellDimensions = ObjectCellDimensions(
    avatarSize.dp, baselineOffset.dp, titleTopPadding.dp, subtitleTopPadding.dp,
    statusTopPadding.dp, footnoteTopPadding.dp, iconSpacing.dp,
    headlineBaseline.dp, subtitleBaseline.dp, statusBaseline.dp, footnoteBaseline.dp,
    endSpacing.dp, startSpacing.dp, detailSpacing.dp, imageSize.dp, statusTextSize.dp,
    titleTextSize.dp, subtitleTextSize.dp, footnoteTextSize.dp,
    headlineLineHeight.dp, subtitleLineHeight.dp, statusLineHeight.dp, footnoteLineHeight.dp,
    maxHeadlineLines, maxSubtitleLines, maxStatusLines, maxFootnoteLines,
    detailTextSize.dp, detailLineHeight.dp,
    tagSpacing.dp, tagTextSize.dp, tagHeight.dp, tagCornerRadius.dp, progressSpacing.dp,
    showDivider, dividerThickness.dp, dividerStartInset.dp, dividerEndInset.dp,
    swipeThreshold.dp, styleVariant, kpiStyle,
)

/** The cell's horizontal padding in dp (slot 4). */
val ObjectCellDimensions.cellHorizontalPadding: Float get() = subtitleTopPadding.value

/** The space between the media and the texts (slot 2). */
val ObjectCellDimensions.mediaTextSpacing: Dp get() = baselineOffset

/** The size of the media (avatar) (slot 5). */
val ObjectCellDimensions.mediaSize: Dp get() = statusTopPadding

/** The cell's vertical padding (slot 9). */
val ObjectCellDimensions.cellVerticalPadding: Dp get() = subtitleBaseline
