/*
 * Click handler that calls onClick only while enabled is true and otherwise ignores the click.
 */
package com.sap.ariba.ibx.sarm.presentation.common

internal class SectionHeaderWithButtonClick(
    private val onClick: () -> Unit,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        when {
            enabled -> onClick()
            else -> {
            }
        }
    }
}
