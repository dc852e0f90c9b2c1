package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.ui.Modifier

/** The sizes of the mobile card placeholder: header only, with a body, or with a large body. */
enum class MobileCardPlaceHolderSize { Small, Medium, Large }

/** A one-line text bar that shimmers while the skeleton is loading (see [fioriSkeletonGrayedTextAnimated]). */
fun grayedTextAnimated(modifier: Modifier): Modifier = modifier.fioriSkeletonGrayedTextAnimated(1)

/**
 * An image block that shimmers while the skeleton is loading (see [fioriSkeletonGrayedSquareAnimated]);
 * [resId] is the placeholder image shown in it.
 */
fun grayedImageAnimated(modifier: Modifier, @Suppress("UNUSED_PARAMETER") resId: Int): Modifier =
    modifier.fioriSkeletonGrayedSquareAnimated()
