package com.sap.ariba.ibx.ui.base;

import androidx.lifecycle.c0_2;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.L_2;

/**
 * Holds loading and error state for screens. Both start as null until a setter runs.
 */
public abstract class BaseAribaViewModel extends c0_2 {
  public final L_2 loadingState = kotlinx.coroutines.flow.g_2.c(null);
  public final L_2 errorState = kotlinx.coroutines.flow.g_2.c(null);
  /**
   * Exposed views over the state fields, so writes go through this class's methods.
   */
  public final A_2 loading = new A_2(loadingState);
  public final A_2 error = new A_2(errorState);

  public final void clearError(){
    errorState.p(null);
  }

  public final void setError(Throwable e){
    errorState.q(null, e);
  }

  public final void hideLoading(){
    loadingState.q(null, Boolean.FALSE);
  }

  public final void showLoading(){
    loadingState.q(null, Boolean.TRUE);
  }
}
