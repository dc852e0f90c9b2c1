/*
 * Re-invokes SearchComponent with the stored onSearch, onCancel and onClear in that order plus the
 * composer, passing the fixed value c_2.f0(1) as its int argument.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.runtime.Composer

class SearchComponentLambda(
    private val onSearch: () -> Unit,
    private val onCancel: () -> Unit,
    private val onClear: () -> Unit,
    changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        SearchComponent(
            onSearch,
            onCancel,
            onClear,
            composer,
            androidx.compose.runtime.c_2.f0(1)
        )
    }
}
