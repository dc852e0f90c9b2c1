/*
 * Composable content that shows the action's title with a color and a size value built from 14. It
 * uses the same skip test as the icon content and leaves every other text argument null, zero or
 * false.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.material3.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.Color
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction

internal class ActionTextLambda(
    private val action: TopAppBarAction,
    private val colors: FioriTopAppBarColors
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            composer.P()
            return
        }
        val composerImpl = composer as m_2
        composerImpl.V(-1206383669)
        composerImpl.V(1022951484)
        // The text takes navigationIconColor, not titleColor, so it follows the navigation icon's
        // color rather than the icon contents' color.
        val color =
            (V_2.k(
                Color(colors.navigationIconColor.toULong()),
                composerImpl,
                false,
            ) as Color)
                .a
        composerImpl.p(false)
        composerImpl.V(-1206383529)
        val fontSize = J2_2.d(
            14
        )
        composerImpl.p(false)
        // Only action.title, the color and the size vary; the other arguments and the trailing
        // 131058 are constants.
        l2_2.b(
            action.title, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composerImpl, 0, 0, 131058,
        )
        composerImpl.p(false)
    }
}
