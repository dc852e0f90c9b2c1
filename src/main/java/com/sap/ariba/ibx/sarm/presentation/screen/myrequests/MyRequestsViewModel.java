package com.sap.ariba.ibx.sarm.presentation.screen.myrequests;

import app.state.NoChangeState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k_2;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.G_2;

public final class MyRequestsViewModel extends ViewModel {
    public final ReduxStore store;
    public final A_2 state;

    /**
     * store must be non-null: its stateFlow is read during construction, before state is assigned.
     */
    public MyRequestsViewModel(ReduxStore store) {
        this.store = store;
        // Store updates are mapped into a state flow kept in this view model's scope
        state = kotlinx.coroutines.flow.g_2.E(new androidx.slidingpanelayout.widget.a_2(5, store.stateFlow, this), k_2.l(this), G_2.a,
                new MyRequestsUiState(NoChangeState.INSTANCE));
    }
}
