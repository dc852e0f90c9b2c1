/*
 * Click handler for FilledButtonLambda2; its invoke body is empty, returning Unit.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FilledButtonLambda2Click : () -> kotlin.Unit {
  override fun invoke() {
  }
}
