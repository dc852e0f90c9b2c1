/*
 * Composable content that builds a painter from a fixed drawable id and a color from the bar's
 * titleColor. It hands both, with a modifier made of two nested calls each given 1f, to C0_2.a.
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
import androidx.compose.ui.res.painterResource
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2

/**
 * ActionIconLambda
 *
 * @param colors FioriTopAppBarColors
 */
internal class ActionIconLambda(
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
        // The resource id is fixed, so every action rendered with this content shows the same
        // drawable.
        val painter =
            painterResource(2131231764)
        val composerImpl = composer as m_2
        composerImpl.V(-2066826734)
        // titleColor's bits are reinterpreted as a ULong for Color, and the result of V_2.k is
        // cast to Color, so any other return type throws ClassCastException.
        val color =
            (V_2.k(
                Color(colors.titleColor.toULong()),
                composerImpl,
                false,
            ) as Color)
                .a
        composerImpl.p(false)
        C0_2.a(
            painter,
            a7_2.c(
                composer,
                2132018806,
            ),
            iconModifier,
            color,
            composer,
            392,
            0,
        )
    }
}
