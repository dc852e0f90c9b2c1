/*
 * Serves as the gradient button's onClick; calling it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriFilledButtonLambda5_1_1_3 : () -> Unit {
  override fun invoke() {}
}
