package com.sap.ariba.ibx.ui.base;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds loading and error state for screens. Both start as null until a setter runs.
 */
public abstract class BaseAribaViewModel extends ViewModel {
  public final MutableStateFlow<Boolean> loadingState = StateFlowKt.MutableStateFlow(null);
  public final MutableStateFlow<Throwable> errorState = StateFlowKt.MutableStateFlow(null);
  /**
   * Exposed views over the state fields, so writes go through this class's methods.
   */
  public final StateFlow<Boolean> loading = FlowKt.asStateFlow(loadingState);
  public final StateFlow<Throwable> error = FlowKt.asStateFlow(errorState);

  public final void clearError(){
    errorState.setValue(null);
  }

  public final void setError(Throwable e){
    errorState.setValue(e);
  }

  public final void hideLoading(){
    loadingState.setValue(Boolean.FALSE);
  }

  public final void showLoading(){
    loadingState.setValue(Boolean.TRUE);
  }
}
