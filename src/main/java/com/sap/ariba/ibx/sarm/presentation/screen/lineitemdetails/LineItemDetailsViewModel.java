package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails;

import app.state.NoChangeState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.G_2;
import kotlinx.coroutines.flow.g_2;

public final class LineItemDetailsViewModel extends ViewModel {
    public final ReduxStore store;
    public final A_2 state;

    public LineItemDetailsViewModel(ReduxStore store) {
        // Assigned before this is passed into the mapping below, so store is already set if read
        // through it.
        this.store = store;
        // Store updates are mapped into a state flow kept in this view model's scope
        state = g_2.E(new androidx.slidingpanelayout.widget.a_2(3, store.stateFlow, this), k_2.l(this), G_2.a,
                new LineItemDetailsUiState(NoChangeState.INSTANCE));
    }
}
