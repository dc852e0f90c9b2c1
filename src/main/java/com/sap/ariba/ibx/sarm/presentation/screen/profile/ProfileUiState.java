/*
 * Holds the profile screen's content state as one immutable value, and delegates equality, hashing
 * and the string form to it. Two UI states are therefore equal exactly when their content states
 * are equal.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile;

import app.state.ContentState;

/**
 * The profile screen UI state.
 */
public final class ProfileUiState {

  public final ContentState contentState;

  public ProfileUiState(final ContentState contentState) {
    this.contentState = contentState;
  }

  @Override
  final public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof ProfileUiState)) {
      return false;
    }

    return this.contentState.equals(((ProfileUiState) o).contentState);
  }

  @Override
  final public int hashCode() {
    return this.contentState.hashCode();
  }

  @Override
  public String toString() {
    return "ProfileUiState(contentState=" + this.contentState + ")";
  }

}
