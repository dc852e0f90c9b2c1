package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails;

import app.state.NoChangeState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.FlowKt;

public final class LineItemDetailsViewModel extends ViewModel {
    public final ReduxStore store;
    public final StateFlow<LineItemDetailsUiState> state;

    @SuppressWarnings("unchecked")
    public LineItemDetailsViewModel(ReduxStore store) {
        // Assigned before this is passed into the mapping below, so store is already set if read
        // through it.
        this.store = store;
        // Store updates are mapped into a state flow kept in this view model's scope
        state = (StateFlow<LineItemDetailsUiState>) (StateFlow<?>) FlowKt.stateIn(new androidx.slidingpanelayout.widget.UiStateMappingFlow(3, store.getState(), this), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.getEagerly(),
                new LineItemDetailsUiState(NoChangeState.INSTANCE));
    }

    /** The screen's state (the screen reads it under this name). */
    public StateFlow<LineItemDetailsUiState> getUiState() {
        return state;
    }
}
