package com.sap.ariba.ibx.sarm.presentation.screen.myrequests;

import app.state.NoChangeState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class MyRequestsViewModel extends ViewModel {
    public final ReduxStore store;
    public final StateFlow<MyRequestsUiState> state;

    /**
     * store must be non-null: its state flow is read during construction, before state is assigned.
     */
    @SuppressWarnings("unchecked")
    public MyRequestsViewModel(ReduxStore store) {
        this.store = store;
        // Store updates are mapped into a state flow kept in this view model's scope
        state = (StateFlow<MyRequestsUiState>) (StateFlow<?>) FlowKt.stateIn(new androidx.slidingpanelayout.widget.UiStateMappingFlow(5, store.getState(), this), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(),
                new MyRequestsUiState(NoChangeState.INSTANCE));
    }
}
