package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

/**
 * Not a data class, so two instances compare by identity.
 */
@Stable
class SwipeAction(
    val onSwipe: () -> Unit,
    val content: @Composable () -> Unit,
    val background: Color,
    /**
     * Where the swipeable settles when the user releases it.
     */
    val releaseTo: ReleaseTo
)
