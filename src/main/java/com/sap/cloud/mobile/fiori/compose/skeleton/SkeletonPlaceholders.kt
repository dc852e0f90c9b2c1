package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.ui.Modifier

/** While a skeleton loads, a shape is drawn as a grayed, animated block. */
fun Modifier.skeletonPlaceholder(): Modifier = fioriSkeletonGrayedSquareAnimated()

/** While a skeleton loads, a text is drawn as one grayed, animated line. */
fun Modifier.skeletonTextPlaceholder(): Modifier = fioriSkeletonGrayedTextAnimated(1)
