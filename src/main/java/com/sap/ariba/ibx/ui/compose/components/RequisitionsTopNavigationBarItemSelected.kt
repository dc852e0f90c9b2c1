/*
 * Wraps onItemSelected as a function object that forwards every f_2 it receives unchanged.
 */
package com.sap.ariba.ibx.ui.compose.components

import com.sap.cloud.mobile.fiori.compose.chip.ui.f_2

internal class RequisitionsTopNavigationBarItemSelected(
    private val onItemSelected: (f_2) -> Unit,
) : (f_2) -> Unit {
    override fun invoke(chip: f_2) { onItemSelected.invoke(chip) }
}
