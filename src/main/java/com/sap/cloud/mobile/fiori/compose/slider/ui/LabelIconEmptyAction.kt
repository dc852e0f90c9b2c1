/*
 * Shared no-op callback; invoking it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

internal object LabelIconEmptyAction :
  () -> Unit {
  override fun invoke() {
  }
}
