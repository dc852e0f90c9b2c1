/*
 * Holds the sizes, paddings, baselines, line limits and divider settings for laying out an object
 * cell, and exposes some of them through composable getters. Several getters return a stored field
 * directly, a few return constants, and the avatar alignment and divider thickness are wrapped in
 * State for observable reads.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType

data class ObjectCellDimensions(
    val avatarSize: Dp,
    val baselineOffset: Dp,
    val titleTopPadding: Dp,
    val subtitleTopPadding: Dp,
    val statusTopPadding: Dp,
    val footnoteTopPadding: Dp,
    val iconSpacing: Dp,

    val headlineBaseline: Dp,
    val subtitleBaseline: Dp,
    val statusBaseline: Dp,
    val footnoteBaseline: Dp,

    val endSpacing: Dp,
    val startSpacing: Dp,
    val detailSpacing: Dp,
    val imageSize: Dp,
    val statusTextSize: Dp,
    val titleTextSize: Dp,
    val subtitleTextSize: Dp,
    val footnoteTextSize: Dp,

    val headlineLineHeight: Dp,
    val subtitleLineHeight: Dp,
    val statusLineHeight: Dp,
    val footnoteLineHeight: Dp,

    val maxHeadlineLines: Int,
    val maxSubtitleLines: Int,
    val maxStatusLines: Int,
    val maxFootnoteLines: Int,

    val detailTextSize: Dp,
    val detailLineHeight: Dp,

    val tagSpacing: Dp,
    val tagTextSize: Dp,
    val tagHeight: Dp,
    val tagCornerRadius: Dp,
    val progressSpacing: Dp,
    val showDivider: Boolean,
    val dividerThickness: Dp,
    val dividerStartInset: Dp,
    val dividerEndInset: Dp,
    val swipeThreshold: Dp,
    val styleVariant: Int,

    val kpiStyle: Float
) {
    @Composable
    fun baselineOffset(): Dp = baselineOffset

    // Object and the second cell type align the avatar to the first line, the others center it
    @Composable
    fun avatarAlign(cellType: CellType): State<AvatarAlign> {
        // Ordinals 0 and 1 map to UPLINE and ordinals 2 and 3 map to CENTER. Any ordinal past 3
        // throws NoWhenBranchMatchedException, so a new CellType entry needs a branch here.
        val align = when (cellType.ordinal) {
            0 -> AvatarAlign.UPLINE
            1 -> AvatarAlign.UPLINE
            2, 3 -> AvatarAlign.CENTER
            else -> throw NoWhenBranchMatchedException()
        }
        // rememberUpdatedState keeps one State across recompositions and writes each new alignment
        // into it, so readers see the change.
        return rememberUpdatedState(align)
    }

    @Composable
    fun headlineBaseline(): Dp = headlineBaseline

    @Composable
    fun statusTextSize(): Dp = statusTextSize

    /**
     * Returns a fixed 2.dp whatever the constructor values are, as smallPadding does.
     */
    @Composable
    fun smallSpacing(): Dp = 2.dp

    @Composable
    fun showDivider(): Boolean = showDivider

    @Composable
    fun subtitleTextSize(): Dp = subtitleTextSize

    @Composable
    fun smallPadding(): Dp = 2.dp

    @Composable
    fun dividerThicknessState(): State<Dp> = rememberUpdatedState(dividerThickness)

    /**
     * Returns true for every instance, since no field feeds into it.
     */
    @Composable
    fun isEnabled(): Boolean = true
}
