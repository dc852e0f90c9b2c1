package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import app.requisition.state.FetchRequisitionsAction
import app.requisition.state.InitialLoadAction
import app.requisition.state.PullToRefreshAction
import app.requisition.state.ReloadRequisitionsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class RequisitionsViewModel(
    private val store: ReduxStore
) : ViewModel() {

    /**
     * Shared eagerly in viewModelScope and seeded with the store's current value, so the first
     * collect already sees live state, not an empty placeholder.
     */
    val state = store.stateFlow.map { state ->
        state
    }.stateIn(viewModelScope, SharingStarted.Eagerly, store.stateFlow.value)

    fun initialLoad() {
        viewModelScope.launch {
            store.dispatch(InitialLoadAction)
        }
    }

    fun loadNextPage() {
        viewModelScope.launch {
            // The page is read when the coroutine runs, not when called. For example, page 2
            // dispatches FetchRequisitionsAction(3).
            val currentPage = store.stateFlow.value.page
            val nextPage = currentPage + 1
            store.dispatch(FetchRequisitionsAction(nextPage))
        }
    }

    fun pullToRefresh() {
        viewModelScope.launch {
            store.dispatch(PullToRefreshAction)
        }
    }

    fun reload() {
        viewModelScope.launch {
            store.dispatch(ReloadRequisitionsAction)
        }
    }
}
