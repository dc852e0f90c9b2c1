/*
 * Builds the body of a list card as a column layout node. It creates or reuses the node, then
 * writes its measure policy, locals, key hash and modifier before emitting content. The header and
 * a divider appear only when the card has a non-blank header or a header image. CardList always
 * follows, and ActionButtons is added only when a primary action button is set. Every V call is
 * matched by a later p(false), and Z() by the final p(true), so keep these balanced when adding
 * content.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.i
import androidx.compose.runtime.m_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.n_2
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import functions.FragmentDependencies
import kotlin.jvm.internal.Lambda
import outline.ComposeOutlines
import ui.style.HeaderTextStyles
import ui.style.TextColors

/**
 * Lays out the content of the list card in a column: the header and a divider
 * when there is a header, the list, and the action buttons when a primary action button is set.
 */

internal class ListCardContentCardLambda(
    val cardModel: ListCardDataHolder,
    val showHeader: Boolean,
    val contentState: TextColors,
    val contentStyle: HeaderTextStyles
) : Lambda<Any?>(3), FragmentDependencies {

    override fun g(columnArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        val changed = (changedArg as Number).toInt()
        // Example: changed 16 gives 16 and 0x51 = 16, so the whole column is skipped when B() is
        // true. Changed 17 gives 17, and the column is built.
        if ((changed and 0x51) == 16 && (composer as m_2).B()) {
            (composer as m_2).P()
        } else {
            val fillModifier = v0_2.g(n_2.a, 1.0f)
            val measurePolicy = v_2.a(androidx.compose.foundation.layout.m_2.g(0), Alignment.Start, composer, 6)
            val composerImpl = composer as m_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = androidx.compose.ui.a_2.c(composer, fillModifier)
            val nodeFactory = androidx.compose.ui.node.f_2.b
            // Create or reuse the column's layout node
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.i0()
            }
            androidx.compose.runtime.c_2.Z(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.c_2.Z(composer, localMap, androidx.compose.ui.node.f_2.e)
            val setKeyHash = androidx.compose.ui.node.f_2.g
            // The key hash is written only for a newly created node or when L() no longer matches
            // keyHash.
            if (composerImpl.O || composerImpl.L() != keyHash) {
                ComposeOutlines.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.Z(composer, materializedModifier, androidx.compose.ui.node.f_2.d)
            composerImpl.V(-1954696027)
            composerImpl.V(-1715795266)
            val data = cardModel.data
            val header = data.header
            // The && binds before the ||. A header of blank spaces with no headerImage gives
            // false, while a null header with a headerImage gives true.
            val hasHeader = header != null && !header.isBlank() || data.headerImage != null
            composerImpl.p(false)

            if (hasHeader) {
                CardHeader(
                    showHeader,
                    cardModel,
                    contentState,
                    contentStyle,
                    composer,
                    64)

                androidx.compose.material3.d_2.e(null, 1f, FioriTheme.colors(composer).divider, composer, 48, 1)
            }
            composerImpl.p(false)

            // CardList is emitted whether or not the header was shown.
            CardList(
                showHeader,
                cardModel,
                contentState,
                contentStyle,
                composer,
                64)

            // Display the action buttons when a primary action button is set
            composerImpl.V(-410610297)
            composerImpl.V(-1504990668)
            val hasPrimaryAction = data.primaryActionButton != null
            composerImpl.p(false)
            if (hasPrimaryAction) {
                ActionButtons(cardModel, composer, 8)
            }
            composerImpl.p(false)
            // This single p(true) comes after the four p(false) calls and pairs with the Z() made
            // before the node step.
            composerImpl.p(true)
        }
        return Unit
    }


}
