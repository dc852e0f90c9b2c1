/*
 * Wraps a () -> Unit and forwards each invoke call to it unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

internal class ActionableKeyValueCell1(
  private val action: () -> Unit,
) : Function0<Unit> {
  override fun invoke() {
      action.invoke()
  }
}
