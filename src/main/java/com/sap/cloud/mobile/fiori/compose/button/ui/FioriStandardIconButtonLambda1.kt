/*
 * A stateless singleton callback whose invoke does nothing when called.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriStandardIconButtonLambda1 : () -> Unit {
  override operator fun invoke() {
  }
}
