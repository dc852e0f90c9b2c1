/*
 * Composable content that draws one FabActionItem's icon: it asks FioriIconPainters for a painter
 * for the item's icon, picks a tint, and passes both with the item's content description to
 * C0_2.a. The icon's own tint wins whenever it is set; only a null tint falls back to the content
 * colour from colorState.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.C0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.common.FioriIconPainters
import fabaction.FabActionItem
import kotlin.jvm.internal.Lambda

/**
 * Content lambda capturing parameters for icon composition.
 */
internal class FabIconContentLambda(
    val menuVisibleState: MutableState<*>,
    val icon: FabActionItem,
    val colorState: FabColors,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Skip when the parameters have not changed since the last composition.
        if (((p2 as Number).toInt() and 0xb) == 2 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            menuVisibleState.value == CategoryOptions.Expanded
            val colors = colorState
            val item = icon
            val impl = composer as m_2
            impl.V(151356128)
            val fioriIcon = item.icon
            val painter = FioriIconPainters.painterFor(fioriIcon, impl)
            impl.V(151356289)
            val tint = fioriIcon.tint
            // With a null tint, contentColor is read through the composer, so the fallback follows
            // colorState for this composition.
            val color = if (tint == null) (colors.contentColor(impl).value as Color).a else tint.a
            impl.p(false)
            C0_2.a(painter, item.contentDescription, null, color, impl, 8, 4)
            impl.p(false)
        }
        return Unit
    }
}
