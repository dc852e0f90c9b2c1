/*
 * Preview content that draws one sample card with rating and tags, sized from the current screen.
 * The screen's dp width and height pass through E2_2.b and calculateWindowSizeClass to choose the
 * basic grid dimensions. The measured max width of the box then yields the card's width and height
 * bounds, and the card is drawn under FioriTheme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateItemDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.createBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.getCardWithRatingAndTags
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.calculateWindowSizeClass

internal class HeaderKtMobileCardHeaderRatingPreview2:  @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
                // Without remember, getCardWithRatingAndTags runs again on every recomposition and
                // gives a fresh data instance.
                val cardData = getCardWithRatingAndTags()
                val configuration = LocalConfiguration.current
                val windowSizeClass = calculateWindowSizeClass(windowSizeClass = E2_2.b(configuration.screenWidthDp, configuration.screenHeightDp))
                val gridLayout = createBasicGridDimensions(windowSizeClass = windowSizeClass)
            
                FioriTheme {
                    BoxWithConstraints(modifier = v0_2.e(Modifier, 1.0f)) {
                        // calculateItemDimensions needs the parent width, which is only known
                        // within the scope of BoxWithConstraints.
                        val itemDimensions = calculateItemDimensions(
                            parentWidth = this.maxWidth.value,
                            inventory = gridLayout
                        )
                        // Width is two basic card widths plus the gutter between them, for example
                        // 150 * 2 + 16 = 316.
                        fioriMobileCard(
                            data = cardData,
                            modifier = v0_2.u(Modifier, itemDimensions.basicCardWidth * 2 + gridLayout.gutter),
                            minHeight = itemDimensions.minHeight,
                            maxHeight = itemDimensions.maxHeight,
                        )
                    }
                }
    }
}
