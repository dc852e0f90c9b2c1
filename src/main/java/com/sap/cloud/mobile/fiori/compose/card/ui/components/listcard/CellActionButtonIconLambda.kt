/*
 * Draws the icon of one cell action button. It loads the icon's resource as a painter, picks a
 * tint, and passes both with a content description to C0_2.a. The composer and the change flags
 * decide whether drawing is skipped.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.material3.C0_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.MiddlewareIcon
import kotlin.jvm.internal.Lambda

/**
 * This lambda displays the icon of a cell action button,
 * tinted with the icon's tint or the theme's default color.
 */
internal class CellActionButtonIconLambda(
    val actionModel: IconActionButton
) : Lambda<Any?>(4), MiddlewareIcon {

    override fun invoke(modifierArg: Any?, colorArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // Example: changed 128 gives 128 and 0x281 = 128, so P() runs if B() is true. Changed 129
        // keeps bit 0 set, which gives 129, so the icon is drawn.
        if ((changed and 0x281) == 128 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val icon = actionModel.icon
            val iconType = IconType.RESOURCE
            val composerImpl = composer as m_2
            // Each V key here is followed by p(false) before the next V: one pair surrounds the
            // painter lookup and one surrounds the tint lookup.
            composerImpl.V(158229895)
            val painter = painterResource(icon.resId)
            composerImpl.p(false)
            composerImpl.V(158230310)
            val tint = icon.tint
            // A null tint falls back to the theme's secondaryActionColor; otherwise the tint's a
            // value is used as the color.
            val tintColor = if (tint == null) FioriTheme.colors(composerImpl).secondaryActionColor else tint.a
            composerImpl.p(false)
            val contentDescription = icon.contentDescription
            // A null content description becomes "Action Icon", and the modifier argument is null.
            C0_2.a(painter, contentDescription ?: "Action Icon", null, tintColor, composerImpl, 8, 4)
        }
        return Unit
    }

}
