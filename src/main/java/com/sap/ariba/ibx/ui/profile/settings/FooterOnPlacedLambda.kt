/*
 * Handles a placement callback by taking an integer from the coordinates' m() value and converting
 * it with the captured density. It then hands that result, together with the footerHeight state,
 * to a SettingsFragment helper and returns Unit.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import density.converter.Density
import vc.ActionListener

internal class FooterOnPlacedLambda(
    val density: Density,
    val footerHeight: MutableState<*>,
): ActionListener {
    override fun invoke(p1: Any?): Any? {
        val coordinates = p1 as LayoutCoordinates
        // The height sits in the low 32 bits of the packed size
        val height: Int = (coordinates.m() and 0xffffffffL).toInt()
        val heightDp = density.toDp(height)

        SettingsFragment.`Footer$lambda$17`(
            footerHeight,
            heightDp
        )

        return Unit
    }
}
