/*
 * Preview content that draws one sample card with header and footer at a width derived from the
 * screen. The screen's width and height in dp go through E2_2.b into calculateWindowSizeClass, and
 * that result picks the basic grid dimensions. Inside BoxWithConstraints, the box's max width and
 * those grid dimensions give the card's width and its height bounds. Everything is drawn under
 * FioriTheme.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.calculateItemDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.createBasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.util.getCardWithHeaderAndFooter
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.calculateWindowSizeClass

internal class HeaderKtMobileCardHeaderPreview2:  @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
                // remember keeps one card data instance across recompositions rather than building
                // it again each time.
                val cardData = remember { getCardWithHeaderAndFooter() }
                val configuration = LocalConfiguration.current
                val windowSizeClass = calculateWindowSizeClass(windowSizeClass = E2_2.b(configuration.screenWidthDp, configuration.screenHeightDp))
                val gridLayout = createBasicGridDimensions(windowSizeClass = windowSizeClass)
            
                FioriTheme {
                    BoxWithConstraints(modifier = v0_2.e(Modifier, 1.0f)) {
                        // maxWidth is only known inside BoxWithConstraints, so item sizes are
                        // worked out in its scope from the raw dp float.
                        val itemDimensions = calculateItemDimensions(
                            parentWidth = this.maxWidth.value,
                            inventory = gridLayout
                        )
                        // The card spans two basic columns plus one gutter, for example 150 * 2 +
                        // 16 = 316.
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
