/*
 * Composable body handed to FioriTheme by the preview. It places a BoxWithConstraints over a
 * modifier built by v0_2.e with 1.0f, and fills it with MobileCardMainHeaderPreviewBoxContent
 * holding the same gridParams and card.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.BasicGridDimensions

internal class MobileCardMainHeaderPreviewContent(
    private val gridParams: BasicGridDimensions,
    private val card: MobileCardData
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The box is built unless the 0xB bits of changed equal exactly 2 and B() returns true.
        // For example, changed 2 with B() true calls only P(), while changed 3 (3 and 0xB is 3)
        // always builds.
        if ((changed and 0x0000000B) != 2 || !(composer as ComposerImpl).B()) {
            BoxWithConstraintsKt.b(
                v0_2.e(
                    Modifier,
                    1.0f
                ), null, ComposableLambdaKt.c(
                    -1441528309,
                    composer,
                    MobileCardMainHeaderPreviewBoxContent(gridParams, card)
                ), composer, 3078, 6
            )
        } else {
            (composer as ComposerImpl).P()
        }
    }
}
