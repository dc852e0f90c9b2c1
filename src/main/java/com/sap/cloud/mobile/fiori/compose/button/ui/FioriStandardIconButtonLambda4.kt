/*
 * Another stateless singleton whose invoke has an empty body, so calling it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FioriStandardIconButtonLambda4 : () -> Unit {
  override operator fun invoke() {
  }
}
