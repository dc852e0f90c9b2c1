/*
 * Draws the sample card inside a BoxWithConstraints scope. It derives card dimensions from the
 * scope's c() value and the captured gridParams, and builds a modifier from the computed width via
 * v0_2.u. It then passes that modifier to fioriMobileCard together with the min and max heights
 * from the same dimensions result.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids

internal class MobileCardMainHeaderPreviewBoxContent(
    private val gridParams: BasicGridDimensions,
    private val card: MobileCardData
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope, composer: Composer, changed: Int) {
        var changed = changed
        // The f() check runs only when the caller left the 0xE bits clear; otherwise the caller's
        // bits are kept. Trace: with changed 0x10 and f() false, 2 is added, masking with 0x5B
        // leaves 0x12, and P() runs if B() is true. With f() true the value is 0x14, which masks
        // to 0x10, so the card is drawn.
        if ((changed and 0x0000000E) == 0) changed =
            changed or if ((composer as ComposerImpl).f(boxWithConstraintsScope)) 0x00000004 else 0x00000002
        changed = changed and 0x5B
        if (changed == 0x12 && (composer as ComposerImpl).B()) {
            (composer as ComposerImpl).P()
            return
        }
        val grids =
            MobileCardGrids.mobileCardDimensions(boxWithConstraintsScope.c(), gridParams, composer)
        // Two card columns plus the gutter between them
        val width = 2 * grids.basicCardWidth + gridParams.gutter
        val modifierWithHeightAndWidth =
            v0_2.u(Modifier, width)
        val minHeight = grids.minHeight
        val maxHeight = grids.maxHeight
        fioriMobileCard(
            card,
            modifierWithHeightAndWidth,
            null,
            null,
            null,
            minHeight,
            maxHeight,
            false,
            null,
            composer,
            8,
            1660
        )
    }
}
