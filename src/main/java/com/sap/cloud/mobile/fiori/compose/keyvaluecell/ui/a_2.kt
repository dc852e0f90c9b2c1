package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.keyvalue.KeyValueCellContent
import textstyle.TextStyleState

/** The key value cell under its short name ([b] is [FioriKeyValueCell]), as the app's screens call it. */
object a_2 {
    @Composable
    fun b(
        modifier: Modifier = Modifier,
        content: KeyValueCellContent,
        hasIcon: Boolean = false,
        textStyleState: TextStyleState = TextStyleState.textStyles(),
    ) = FioriKeyValueCell(modifier, content, hasIcon, textStyleState)

    /**
     * The same cell in the call form that also passes the composer, its flags and the mask of the
     * arguments left to their defaults (a null modifier or text styles take the defaults).
     */
    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun b(
        modifier: Modifier?,
        content: KeyValueCellContent,
        hasIcon: Boolean,
        textStyleState: TextStyleState?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = FioriKeyValueCell(modifier ?: Modifier, content, hasIcon, textStyleState ?: TextStyleState.textStyles())
}
