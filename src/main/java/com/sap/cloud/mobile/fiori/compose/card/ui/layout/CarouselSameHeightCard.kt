/*
 * Wraps the nine inputs of a same-height carousel card in one object so that the card can be drawn
 * later by calling it. Invoking the instance passes every stored value, in constructor order, to
 * FioriMobileCardInCarouselSameHeight.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.skeleton.MobileCardPlaceHolderSize
import slider.SliderInfo

internal class CarouselSameHeightCard(
    private val card: MobileCardData,
    private val modifier: Modifier,
    private val actionHandler: CardColorSet,
    private val imageLoader: ButtonStyle,
    private val layoutState: SliderInfo,
    private val dimensions: Icon,
    private val startPadding: Float,
    private val endPadding: Float,
    private val placeholderSize: MobileCardPlaceHolderSize,
) {
    @Composable
    operator fun invoke() {
        // The call is positional, and startPadding and endPadding are both Float, so swapping them
        // here would still compile but would mirror the card's padding.
        FioriMobileCardInCarouselSameHeight(
            card,
            modifier,
            actionHandler,
            imageLoader,
            layoutState,
            dimensions,
            startPadding,
            endPadding,
            placeholderSize
        )
    }
}
