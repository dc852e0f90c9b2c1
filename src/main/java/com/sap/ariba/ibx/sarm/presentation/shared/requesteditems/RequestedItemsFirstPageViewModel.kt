/*
 * Exposes the store's state to the UI and turns three user triggers (first load, pull-to-refresh
 * and reload) into store dispatches. Each dispatch runs in viewModelScope, so it is cancelled when
 * the ViewModel is cleared.
 */
package com.sap.ariba.ibx.sarm.presentation.shared.requesteditems

import app.items.FetchMyRequestedItemsAction
import app.items.PullToRefreshAction
import app.items.ReloadMyRequestedItemsAction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.launch

class RequestedItemsFirstPageViewModel(val store: ReduxStore) : ViewModel() {

        val items = store.state


        /**
         * The fetch middleware answers this action by requesting page 1 and dispatching a success
         * or failure result.
         */
        fun initialLoad() {
            viewModelScope.launch {
                store.dispatch(FetchMyRequestedItemsAction)
            }
        }

        fun pullToRefresh() {
            viewModelScope.launch {
                store.dispatch(PullToRefreshAction)
            }
        }

        fun reloadMyRequests() {
            viewModelScope.launch {
                store.dispatch(ReloadMyRequestedItemsAction)
            }
        }

}
