/*
 * Exposes the store's state to the requisition details screen as a hot state flow of UI state. The
 * store's state flow is mapped into screen state and shared in the view model's scope. Collection
 * starts eagerly at construction, and the flow holds a no-change state until the first mapped
 * value arrives.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails;

import app.state.NoChangeState;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

/**
 * View model for the requisition detail screen.
 */
public final class RequisitionDetailsViewModel extends ViewModel {

  public final ReduxStore store;
  public final StateFlow<RequisitionDetailsUiState> state;

  /**
   * @param store The SARM store.
   */
  @SuppressWarnings("unchecked")
  public RequisitionDetailsViewModel(final ReduxStore store) {
    this.store = store;

    // Initial state.
    final RequisitionDetailsUiState initialState =
        new RequisitionDetailsUiState(NoChangeState.INSTANCE);

    // The double cast through a wildcard only silences the generic type check; it does not convert
    // the emitted values.
    this.state = (StateFlow<RequisitionDetailsUiState>) (StateFlow<?>) FlowKt.stateIn(
        // Map.
        new androidx.slidingpanelayout.widget.UiStateMappingFlow(
            6,
            store.getState(),
            this
        ),
        // Scope.
        ViewModelKt.getViewModelScope(this),
        // Start.
        SharingStarted.Companion.getEagerly(),
        // Initial value.
        initialState
    );

  }

}
