/*
 * Text-change callback that stores every new string in the shared query state unchanged.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableState

internal class SearchFieldQueryChanged(
    private val query: MutableState<String>,
) : (String) -> Unit {
    override operator fun invoke(q: String) {
        query.value = q
    }
}
