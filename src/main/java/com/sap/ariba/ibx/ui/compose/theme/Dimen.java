/*
 * Immutable holder for a single float dimension, set once in the constructor.
 */
package com.sap.ariba.ibx.ui.compose.theme;

public final class Dimen {
  public final float value;

  public Dimen(float value) {
    this.value = value;
  }
}
