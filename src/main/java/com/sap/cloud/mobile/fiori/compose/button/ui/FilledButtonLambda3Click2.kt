/*
 * Click handler of the second, visible-false button; invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FilledButtonLambda3Click2 : () -> kotlin.Unit {
  override fun invoke() {
  }
}
