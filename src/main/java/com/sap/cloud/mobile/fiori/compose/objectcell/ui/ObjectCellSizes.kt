package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Immutable

/** Fixed sizes (dp) of the object cell's parts: its action, footer bar, top and center blocks, images. */
@Immutable
class ObjectCellSizes(
    val actionTopSpacing: Float,
    val footerBarHeight: Float,
    val topComposeWidth: Float,
    val topComposeHeight: Float,
    val eyebrowSpaceObjectCell: Float,
    val imageRadius: Float,
    val imageContainerMaxWidth: Float,
    val imageContainerMaxHeight: Float,
    val textVerticalSpacingInCenterCompose: Float,
    val selectionSpacing: Float,
    val eyebrowVerticalPadding: Float,
    val textSpacingInCenterCompose: Float,
    val centerTextTopWeight: Float,
    val centerTextBottomWeight: Float,
    val centerContentHorizontalSpacing: Float,
    val secondBlockMinSize: Float,
    val iconLabelSpacing: Float,
    val avatarImageSize: Float,
    val mediaImageSize: Float,
    val footerBarPaddingFactor: Float,
    val multiDecorationLines: Boolean,
    val paddingValues: Int,
    val headlineBaseline: Float,
)
