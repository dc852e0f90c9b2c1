/*
 * Composable lambda that redraws the search bar placeholder text from the stored modifier,
 * placeholder string and content, passing updateChangedFlags(1) instead of the incoming force
 * value.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.n_2

private class ListPickerSearchBarPlaceholderTextContent(
    private val modifier: n_2,
    private val placeholder: String,
    private val content: ActionButton
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        ListPickerSearchBarPlaceholderText(modifier, placeholder, content, composer, updateChangedFlags(1))
    }
}
