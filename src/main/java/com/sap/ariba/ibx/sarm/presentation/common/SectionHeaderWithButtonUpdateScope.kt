/*
 * Stores a section header's title, button text, enabled flag and callback, and renders
 * SectionHeaderWithButton with them whenever invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable

internal class SectionHeaderWithButtonUpdateScope(
    private val title: String,
    private val buttonText: String,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SectionHeaderWithButton(title, buttonText, enabled, onClick)
    }
}
