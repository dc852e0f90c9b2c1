/*
 * Composable function object that captures a card's data, modifier, color and text styles, slider
 * info, elevation, padding and loading placeholder at construction, then renders FioriMobileCard
 * with them each time it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.skeleton.MobileCardPlaceHolderSize
import slider.SliderInfo

internal class FioriMobileCardContent(
    private val cardModel: MobileCardData,
    private val modifier: Modifier,
    private val contentState: CardColorSet,
    private val headerState: CardTextStyles,
    private val footerState: SliderInfo,
    slotEntry: FootnoteBarMessageBarStyles,
    fontScale: Float,
    private val elevation: Float,
    private val padding: Float,
    private val isLoading: Boolean,
    private val placeholderSize: MobileCardPlaceHolderSize,
    opacityPercent: Int,
    private val corner: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments are positional, so their order must match FioriMobileCard's parameters;
        // swapping the same-typed elevation and padding Floats would still compile but render
        // wrongly.
        FioriMobileCard(
            cardModel,
            modifier,
            contentState,
            headerState,
            footerState,
            elevation,
            padding,
            isLoading,
            placeholderSize,
        )
    }
}
