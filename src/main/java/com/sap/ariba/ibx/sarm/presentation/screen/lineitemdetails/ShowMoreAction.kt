/*
 * Adapts the view model's show-more handler to a (Section) -> Unit callback for the list.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import com.sap.ariba.ibx.sarm.presentation.model.Section

internal class ShowMoreAction(
    private val viewModel: LineItemDetailsViewModel,
) : (Section) -> Unit {
    override fun invoke(section: Section) {
        viewModel.showMoreButtonClicked(section)
    }
}
