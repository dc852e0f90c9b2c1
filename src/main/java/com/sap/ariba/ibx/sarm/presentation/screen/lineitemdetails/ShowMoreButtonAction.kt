/*
 * Fixes one section so an argumentless click forwards that section to the section callback.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import com.sap.ariba.ibx.sarm.presentation.model.Section

internal class ShowMoreButtonAction(
    private val onClick: (Section) -> Unit,
    private val section: Section,
) : () -> Unit {
    override fun invoke() {
        onClick.invoke(section)
    }
}
