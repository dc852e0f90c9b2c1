package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The sizes of a collection view (FioriCollectionViewGrid / FioriCollectionViewLine): the bounds of
 * a column's width, the spacing and padding around the cells, the avatar sizes and the height of
 * each text line, of the header and of the See All row.
 */
class CardStyles(
    val minColumnWidth: Dp = 100.dp,
    val maxColumnWidth: Dp = 170.dp,
    private val columnSpacing: Dp = 8.dp,
    private val horizontalPadding: Dp = 16.dp,
    private val edgePadding: Dp = 16.dp,
    val rowSpacing: Dp = 16.dp,
    val headerHeight: Dp = 48.dp,
    val headerSpacing: Dp = 8.dp,
    val lineBottomSpacing: Dp = 8.dp,
    val seeAllHeight: Dp = 48.dp,
    val seeAllButtonHeight: Dp = 40.dp,
    val avatarSize: Dp = 64.dp,
    val expandedAvatarSize: Dp = 80.dp,
    val avatarCornerRadius: Dp = 8.dp,
    val titleSpacing: Dp = 8.dp,
    val contactTitleSpacing: Dp = 12.dp,
    val titleHeight: Dp = 20.dp,
    val subtitleHeight: Dp = 20.dp,
    val footnoteHeight: Dp = 20.dp,
) {
    fun columnSpacing(): Dp = columnSpacing

    fun horizontalPadding(): Dp = horizontalPadding

    @Composable
    fun edgePadding(): State<Dp> = rememberUpdatedState(edgePadding)
}
