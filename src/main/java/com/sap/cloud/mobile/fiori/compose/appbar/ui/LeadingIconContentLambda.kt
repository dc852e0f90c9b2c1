/*
 * Composable content for the leading action's icon. It uses the same skip test and modifier chain
 * as the action icon. The painter comes from symbol.I, the description from the leading action,
 * and the color from the icon's own tint, or else from titleColor.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.n_2
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

internal class LeadingIconContentLambda(
    private val leadingAction: LeadingAction,
    private val colors: FioriTopAppBarColors
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0xb) == 2 && (composer as m_2).B()) {
            composer.P()
            return
        }
        val iconModifier =
            b_2.q(
                v0_2.e(
                    n_2.a,
                    1f,
                ),
                1f,
            )
        val symbol = leadingAction.symbol
        val painter = symbol.I(composer)
        val composerImpl = composer as m_2
        composerImpl.V(1082019409)
        // An icon's own tint wins over the bar's default color
        val icon = symbol.b as FioriIcon?
        val color: Long
        // For example, an icon with a tint takes that packed value directly. A missing icon or a
        // null tint enters the else branch, which has its own V and p calls.
        if (icon?.tint != null) {
            color = icon.tint!!.a
        } else {
            composerImpl.V(-2066826734)
            color =
                (V_2.k(
                    Color(colors.titleColor.toULong()),
                    composerImpl,
                    false,
                ) as Color)
                    .a
            composerImpl.p(false)
        }
        composerImpl.p(false)
        // The description comes from the leading action, whereas the action icon content builds
        // its description from a fixed resource id.
        C0_2.a(
            painter,
            leadingAction.contentDescription,
            iconModifier,
            color,
            composerImpl,
            392,
            0,
        )
    }
}
