/*
 * Click handler for FilledButtonLambda1; invoking it does nothing and returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FilledButtonLambda1Click : () -> kotlin.Unit {
  override fun invoke() {
  }
}
