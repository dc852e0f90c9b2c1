/*
 * First-row click handler in FilledButtonLambda3; invoking it does nothing at all.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FilledButtonLambda3Click1 : () -> kotlin.Unit {
  override fun invoke() {
  }
}
