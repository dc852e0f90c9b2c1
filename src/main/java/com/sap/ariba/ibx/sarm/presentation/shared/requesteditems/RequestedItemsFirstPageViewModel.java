package com.sap.ariba.ibx.sarm.presentation.shared.requesteditems;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.k_2;

import com.sap.ariba.ibx.sarm.redux.ReduxStore;

import kotlinx.coroutines.flow.L_2;
import kotlinx.coroutines.x;

/**
 * View model for the requested items screen.
 */
public final class RequestedItemsFirstPageViewModel extends c0_2 {

  /**
   * The same flow object as the store's state, not a derived one.
   */
  public final L_2 items;
  public final ReduxStore store;

  /**
   * @param state The SARM store.
   */
  public RequestedItemsFirstPageViewModel(final ReduxStore state) {
    this.store = state;
    this.items = state.state;
  }

  /**
   * Reload the first page in case the user created a new requisition.
   */
  public void reloadMyRequests() {
    // Each call launches its own coroutine, and nothing here blocks a second call while one is
    // still running.
    x.z(k_2.l(this), null, null, new RequestedItemsFirstPageViewModel$reloadMyRequests$1(this, null), 3);
  }

  /**
   * Perform the initial loading upon entering the screen.
   */
  public void initialLoad() {
    x.z(k_2.l(this), null, null, new RequestedItemsFirstPageViewModel$initialLoad$1(this, null), 3);
  }

  /**
   * Perform the refresh loading when the pull to refresh gesture is used by the user.
   */
  public void pullToRefresh() {
    x.z(k_2.l(this), null, null, new RequestedItemsFirstPageViewModel$pullToRefresh$1(this, null), 3);
  }

}
