package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import com.sap.ariba.ibx.sarm.presentation.model.Section
import app.player.base.ShowMoreButtonClickedAction

/**
 * Only the section is sent, with no line item id or page token.
 */
suspend fun LineItemDetailsViewModel.showMoreButtonClicked(section: Section) {
    store.dispatch(ShowMoreButtonClickedAction(section))
}
