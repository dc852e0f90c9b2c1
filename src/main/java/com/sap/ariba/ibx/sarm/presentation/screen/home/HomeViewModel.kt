package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.CopyExternalStateAction
import app.action.InitialLoadActionType
import app.auth.UserProfile
import app.state.MainToolBarState
import app.state.NetworkOperation
import app.state.NoChangeState
import com.sap.ariba.ibx.sarm.redux.ReduxStore
import kotlinx.coroutines.flow.G_2
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomeViewModel(
    val store: ReduxStore,
    userSession: UserProfile
) : ViewModel() {
    /**
     * The initials are read once, and the same toolbar state goes into every HomeUiState.
     */
    val toolBarState = MainToolBarState(userSession.initials())
    /**
     * Until the store emits, collectors see NoChangeState as the content.
     */
    val uiState = store.state
        .map { state -> HomeUiState(toolBarState, state.toContentState(userSession)) }
        .stateIn(viewModelScope, G_2.a, HomeUiState(toolBarState, NoChangeState))

    /**
     * This is cancelled with viewModelScope when the view model is cleared.
     */
    fun initialLoad() {
        viewModelScope.launch {
            store.dispatch(InitialLoadActionType)
        }
    }

    fun setExternalState(externalState: NetworkOperation) {
        viewModelScope.launch {
            store.dispatch(CopyExternalStateAction(externalState))
        }
    }
}
