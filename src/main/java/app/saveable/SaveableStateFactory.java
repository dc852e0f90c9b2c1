/*
 * Builds a saveable state object of type i from a new e_2 of the given size, the onError button,
 * and one static n_2 shared by every call.
 */
package app.saveable;

import androidx.compose.runtime.saveable.i;

import com.sap.cloud.mobile.foundation.common.n_2;

public abstract class SaveableStateFactory {
  public static final n_2 cache = new n_2(12);


  public static i rememberState(int size, ActionButton onError) {
    androidx.core.util.e_2 stateHolder = new androidx.core.util.e_2(size);
    return new i(stateHolder, onError, cache);
  }
}
