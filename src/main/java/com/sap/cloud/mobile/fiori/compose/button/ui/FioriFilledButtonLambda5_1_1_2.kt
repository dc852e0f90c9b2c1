/*
 * Serves as the second button's onClick and has an empty body.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriFilledButtonLambda5_1_1_2 : () -> Unit {

  override fun invoke() {
  }
}
