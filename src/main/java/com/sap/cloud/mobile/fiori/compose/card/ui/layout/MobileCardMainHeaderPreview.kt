/*
 * Renders a preview of the markdown header sample card inside FioriTheme. It reads the screen
 * width and height in dp from LocalConfiguration, turns them into a size class, and passes that to
 * MobileCardGrids.basicGridDimensions with the literal 2. The resulting grid parameters and the
 * card are captured by MobileCardMainHeaderPreviewContent. That class lays out a
 * BoxWithConstraints, and MobileCardMainHeaderPreviewBoxContent inside it sizes and draws the
 * card. After either branch, the object stored in the scope carries updatedChanged into the next
 * call.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import android.content.res.Configuration

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.platform.LocalConfiguration

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E2_2
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardGrids
import com.sap.cloud.mobile.fiori.compose.card.util.MobileCardDataGenerators
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.foundation.common.OptionalModuleUtils

/**
 * Preview of a 2 columns card with a markdown title; re-registers itself as the
 * restart block of its recompose scope.
 */
internal class MobileCardMainHeaderPreview(private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // The stored value always has its low bit set before f0 sees it, so a stored 0 becomes
        // f0(1).
        val updatedChanged = androidx.compose.runtime.c_2.f0(this.changed or 1)
        val composerImpl = composer as ComposerImpl
        composerImpl.X(-822236263)
        // The grid parameters and theme are not built, and P() runs instead, only when
        // updatedChanged is 0 and B() returns true; every other case rebuilds them.
        if (updatedChanged == 0 && composerImpl.B()) {
            composerImpl.P()
        } else {
            val card = MobileCardDataGenerators.markdownHeaderCard
            val gridParams = MobileCardGrids.basicGridDimensions(
                OptionalModuleUtils.sizeClassOf(
                    E2_2.b(
                        (composerImpl.k(LocalConfiguration) as Configuration).screenWidthDp,
                        (composerImpl.k(LocalConfiguration) as Configuration).screenHeightDp
                    )
                ),
                composerImpl,
                2
            )

            FioriTheme(
                false,
                false,
                ComposableLambdaKt.c(
                    1162983349,
                    composerImpl,
                    MobileCardMainHeaderPreviewContent(gridParams, card)
                ),
                composerImpl,
                384,
                3
            )
        }
        // t() can return null, and then no replacement object is stored.
        val scope = composerImpl.t()
        if (scope != null) {
            scope.d = MobileCardMainHeaderPreview(updatedChanged)
        }
    }
}
