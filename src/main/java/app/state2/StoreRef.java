/*
 * Keeps the ActionCallback passed at construction in an immutable field.
 */
package app.state2;

import actions.ActionCallback;

public final class StoreRef {

  public final ActionCallback store;

  public StoreRef(ActionCallback callback) {
    store = callback;
  }

}
