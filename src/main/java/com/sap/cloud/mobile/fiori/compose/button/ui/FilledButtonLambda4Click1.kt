/*
 * Singleton no-argument function object whose invoke body is empty, returning Unit.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

internal object FilledButtonLambda4Click1 : () -> kotlin.Unit {
  override fun invoke() {
  }
}
