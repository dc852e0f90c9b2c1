/*
 * Renders the label of the card's primary action button in a row, as a three-argument lambda that
 * takes the row scope, the composer and the change flags. Unless the flags and B() allow skipping,
 * it builds a TextStyle from FioriTheme values. It then passes the label, a row modifier and that
 * style to l2_2.b.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.l2_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.n_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.u_2
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.J2_2
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.FragmentDependencies
import kotlin.jvm.internal.Lambda

/**
 * This lambda displays the text content of the primary action button.
 */
internal class ActionButtonContent(cardModel: ListCardDataHolder) : Lambda<Any?>(3), FragmentDependencies {

    val cardModel: ListCardDataHolder = cardModel

    /**
     * Each argument is cast, so a wrong type throws ClassCastException. Example: changed 16 with
     * f(scope) false gives dirty 18, and 18 and 0x5b is 18, so P() runs when B() is true. Changed
     * 0 gives dirty 2, and the label is drawn.
     */
    override fun g(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as RowScope
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // Compose change flags: skip when the scope is unchanged and recomposition can be skipped
        val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as m_2).f(scope)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            // The !! throws NullPointerException when no primary action button is set, so this
            // content must only be shown when one exists.
            val primaryActionButton: ActionButton = cardModel.data.primaryActionButton!!
            val textColor = FioriTheme.colors(composer).actionButtonPrimaryTextColor
            val transparent = Color.Transparent
            val fontSize = J2_2.d(16)
            val fontFamily = FioriTheme.colors(composer).typography.fonts.fontFamily
            val fontWeight = u_2.m_3
            // Passes Color.Transparent in the seventh slot with mask 16775128, where the secondary button text
            // passes 0L with 16777176.
            val titleStyle = TextStyle(textColor, fontSize, fontWeight, null, fontFamily, 0L, transparent, 0, 0L, null, null, 16775128)
            // This call passes 24f, where the secondary button text passes 12f to the same call.
            val textModifier = scope.b(androidx.compose.foundation.layout.b_2.I(n_2.a, 24f, 0.0f, 2), Alignment.CenterVertically)

            l2_2.b(
                primaryActionButton.label,
                textModifier,
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532
            )
        }
        return Unit
    }
}
