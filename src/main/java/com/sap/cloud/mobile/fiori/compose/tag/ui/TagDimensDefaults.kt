package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The least height of a tag, as the tag rows are drawn by default. */
val TagMinHeight = 24.dp

/**
 * The tag dimensions of a component that sets a tag's [horizontalPadding], the [spacing] between
 * tags in a row and the [verticalSpacing] between wrapped rows; tags are [TagMinHeight] high.
 */
fun tagDimens(horizontalPadding: Dp, verticalSpacing: Dp, spacing: Dp, semanticsEnabled: Boolean): TagDimens =
    TagDimens(spacing, verticalSpacing, horizontalPadding, TagMinHeight, semanticsEnabled)
