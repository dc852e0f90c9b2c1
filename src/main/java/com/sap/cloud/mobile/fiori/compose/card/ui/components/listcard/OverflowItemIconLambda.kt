/*
 * Draws the icon of one overflow menu item in the column scope given at construction, and draws
 * nothing when the item has no icon. The painter comes from the icon's resource id, and the tint
 * from the icon or the theme. Both go to C0_2.a with the icon's description and a padded modifier.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.x
import androidx.compose.material3.C0_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

/**
 * This lambda displays the icon of an overflow menu item, if the item has one.
 */

internal class OverflowItemIconLambda(
    val action: MenuItem2,
    val columnScope: x
) : Lambda<Any?>(2), SuspendHandler {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // Example: flags 2 give 2 and 0xb = 2, which skips when B() is true. Flags 3 give 3, and
        // the icon is drawn.
        if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            // Display icon
            val icon = action.icon
            if ( icon != null ) {
                val iconType = IconType.RESOURCE
                val composerImpl = composer as m_2
                composerImpl.V(-484437381)
                val painter = painterResource(icon.resId)
                composerImpl.p(false)
                composerImpl.V(-889644257)
                val tint = icon.tint
                // A null tint falls back to the FioriTheme actionIcon color, the same color the
                // item label uses.
                val tintColor = if (tint == null) FioriTheme.colors(composerImpl).actionIcon else tint.a
                composerImpl.p(false)
                val paddedModifier = androidx.compose.foundation.layout.b_2.K(n_2.a, 0.0f, 0.0f, 16f, 0.0f, 11)
                // The icon passes 1.0f and false to columnScope.a, where the label lambda passes
                // 2.0f and true.
                val iconModifier = columnScope.a(paddedModifier, 1.0f, false)
                C0_2.a(painter, icon.contentDescription, iconModifier, tintColor, composerImpl, 8, 0)
            }
        }
        return Unit
    }

}
