package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData

/** The card carousel (MobileCardCarouselGrid) under the short name that the home screen uses. */
object b_2 {
    @Composable
    fun a(
        windowSizeClass: WindowSizeClass,
        cards: List<MobileCardData>,
        modifier: Modifier? = null,
        width: MobileCardWidth = MobileCardWidth.LARGE,
        scrollable: Boolean = true,
    ) = MobileCardCarouselGrid(windowSizeClass, cards, width)
}
