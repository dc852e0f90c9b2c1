/*
 * Composable lambda that calls ListPickerSectionHeader again with the captured modifier, state,
 * texts, enabled flag, content callback and text style, so the header redraws with the same
 * arguments.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

private class ListPickerSectionHeaderContent(
    private val modifier: Modifier,
    private val state: ListPickerState,
    private val text: String,
    private val enabled: Boolean,
    private val secondaryText: String,
    private val content: () -> Unit,
    private val textStyle: TextStyle,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The stored changed bits get their lowest bit set by or 1 before updateChangedFlags; for
        // example, a stored 6 becomes 7.
        ListPickerSectionHeader(modifier, state, text, enabled, secondaryText, content, textStyle, composer, updateChangedFlags(changed or 1))
    }
}
