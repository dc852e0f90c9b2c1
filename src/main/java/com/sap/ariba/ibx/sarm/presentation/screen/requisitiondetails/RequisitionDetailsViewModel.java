package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails;

import app.state.NoChangeState;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.k_2;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.G_2;

/**
 * View model for the requisition detail screen.
 */
public final class RequisitionDetailsViewModel extends c0_2 {

  public final ReduxStore store;
  public final A_2 state;

  /**
   * @param store The SARM store.
   */
  public RequisitionDetailsViewModel(final ReduxStore store) {
    this.store = store;

    // Initial state.
    final RequisitionDetailsUiState initialState =
        new RequisitionDetailsUiState(NoChangeState.INSTANCE);

    // The result is derived from store.state, so this view model only reads the store and keeps no
    // state of its own.
    this.state = FlowKt.E(
        // Map.
        new androidx.slidingpanelayout.widget.a_2(
            6,
            store.state,
            this
        ),
        // Scope.
        k_2.l(this),
        // Start.
        G_2.a,
        // Initial value.
        initialState
    );

  }

}
