/*
 * Serves as the first button's onClick; invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriFilledButtonLambda5_1_1_1 : () -> Unit {

  override fun invoke() {
  }
}
