/*
 * Passes a show-more click for one section on to the store without blocking the caller.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import com.sap.ariba.ibx.sarm.presentation.model.Section
import app.player.base.ShowMoreButtonClickedAction
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Returns Unit, unlike the helpers that return the launched job.
 */
fun LineItemDetailsViewModel.showMoreButtonClicked(section: Section) {
    viewModelScope.launch { store.dispatch(ShowMoreButtonClickedAction(section)) }
}
