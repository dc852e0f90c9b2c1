/*
 * Draws the text of one overflow menu item with l2_2.b, colored with the theme's actionIcon color,
 * using a modifier from the column scope given at construction.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.x
import androidx.compose.material3.l2_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

internal class OverflowItemLabelLambda(
    val action: MenuItem2,
    val columnScope: x
) : Lambda<Any?>(2), SuspendHandler {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // Flags 2 (2 and 0xb = 2) skip drawing when B() is true. Any flags with bit 0 or bit 3 set
        // always draw.
        if (((changedArg as Number).toInt() and 0xb) == 2 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val text = action.text
            val composerImpl = composer as m_2
            composerImpl.V(-889645098)
            val textColor = FioriTheme.colors(composerImpl).actionIcon
            composerImpl.p(false)
            val modifier = n_2.a
            // Only the text, modifier, color and composer are set here; the style slot is null,
            // whereas the button text lambdas pass a TextStyle.
            l2_2.b(
                text,
                columnScope.a(modifier, 2.0f, true),
                textColor,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131064
            )
        }
        return Unit
    }
}
