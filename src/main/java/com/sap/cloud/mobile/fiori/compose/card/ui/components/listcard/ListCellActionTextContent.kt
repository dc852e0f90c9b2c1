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
 * This lambda displays the text content of the list cell action.
 */
internal class ListCellActionTextContent(actionModel: ActionButton) : Lambda<Any?>(3), FragmentDependencies {

    val actionModel: ActionButton = actionModel

    /**
     * Requires scope to be a RowScope, composer an i and changedArg a Number, or the casts throw.
     */
    override fun g(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val scope = scopeArg as RowScope
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // Compose change flags: skip when the scope is unchanged and recomposition can be skipped
        val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as m_2).f(scope)) 4 else 2) else changed
        // Mask 0x5b keeps bits 1, 2, 8, 16 and 64, and skipping needs exactly 2 and 16 among them.
        // So dirty 18 or 146 skips, and 26 does not.
        if ((dirty and 0x5b) == 18 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val text = actionModel.label
            val textColor = FioriTheme.colors(composer).listCellActionTextColor
            val transparent = Color.Transparent
            val fontSize = J2_2.d(16)
            val fontFamily = FioriTheme.colors(composer).typography.fonts.fontFamily
            val fontWeight = u_2.m_3
            // This is the same style as the primary button text, including Color.Transparent and mask
            // 16775128. Only the color differs: listCellActionTextColor.
            val titleTextStyle = TextStyle(textColor, fontSize, fontWeight, null, fontFamily, 0L, transparent, 0, 0L, null, null, 16775128)

            // b_2.I gets 24f, matching the primary button text rather than the 12f of the
            // secondary one.
            l2_2.b(
                text,
                scope.b(androidx.compose.foundation.layout.b_2.I(n_2.a, 24f, 0.0f, 2), Alignment.CenterVertically),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleTextStyle, composer, 0, 0, 65532
            )
        }
        return Unit
    }
}
