/*
 * Builds the leading part of a chip. With an icon, it passes the icon's painter, its content
 * description, a size modifier from iconSize and the tint to C0_2.a. Without an icon, it does the
 * same with the accept drawable, no description and checkIconSize, but only while selected; when
 * unselected it emits nothing. Each emitted icon is preceded by an element given iconSpacing and
 * followed by one given iconAreaWidth minus ChipIconWidth.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import R.h_2

import androidx.compose.foundation.layout.v0_2
import androidx.compose.material.k0_2
import androidx.compose.material3.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.iconPainter

/**
 * Leading icon content of the normal chip cell: the given icon, or a check mark while selected when no icon is given.
 */
internal class CoreChipIconContent(
    val icon: FioriIcon?,
    val chipStyle: ChipStyle,
    val colors: ChipColors,
    val selected: Boolean
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Flags masked with 0b1011 equal to 0b0010 while the composer may skip leave the content
        // as it was.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val iconAreaWidth = chipStyle.iconAreaWidth
            val iconSpacing = chipStyle.iconSpacing
            if (icon != null) {
                // The two branches open groups with different keys, so switching between having an
                // icon and not replaces the content instead of reusing it.
                composer.startReplaceGroup(-363353140)
                composer.startReplaceGroup(1979201814)
                composer.endReplaceGroup()
                androidx.compose.foundation.layout.b_2.i(composer, v0_2.u(Modifier, iconSpacing))
                val painter = iconPainter(icon, composer)
                composer.startReplaceGroup(1717953256)
                composer.endReplaceGroup()
                val iconModifier = androidx.compose.ui.draw.f_2.b(v0_2.q(Modifier, chipStyle.iconSize), h_2.a)
                composer.startReplaceGroup(448754783)
                // The tint is selectedIconColor while selected and iconColor otherwise.
                val tint = k0_2.g(if (selected) colors.selectedIconColor else colors.iconColor, composer, false) as Color
                C0_2.a(painter, icon.contentDescription, iconModifier, tint, composer, 8, 0)
                composer.startReplaceGroup(-536207643)
                composer.endReplaceGroup()
                // The trailing value is iconAreaWidth - ChipIconWidth; for example, an area of 24
                // with an icon width of 16 leaves 8.
                androidx.compose.foundation.layout.b_2.i(composer, v0_2.u(Modifier, iconAreaWidth - ChipIconWidth))
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(-363352474)
                if (selected) {
                    composer.startReplaceGroup(1979201814)
                    composer.endReplaceGroup()
                    androidx.compose.foundation.layout.b_2.i(composer, v0_2.u(Modifier, iconSpacing))
                    val painter = iconPainter(FioriIcon(R.drawable.sap_icon_accept), composer)
                    composer.startReplaceGroup(448754783)
                    // Inside this branch selected is always true, so the tint is always
                    // selectedIconColor.
                    val tint = k0_2.g(if (selected) colors.selectedIconColor else colors.iconColor, composer, false) as Color
                    composer.startReplaceGroup(-870210886)
                    composer.endReplaceGroup()
                    C0_2.a(painter, null, v0_2.q(Modifier, chipStyle.checkIconSize), tint, composer, 56, 0)
                    composer.startReplaceGroup(-536207643)
                    composer.endReplaceGroup()
                    androidx.compose.foundation.layout.b_2.i(composer, v0_2.u(Modifier, iconAreaWidth - ChipIconWidth))
                }
                // When unselected, this closes an empty group and nothing is shown.
                composer.endReplaceGroup()
            }
        }
    }
}
