/*
 * Callback that reports false to connection.onExpandedChanged and does nothing while that listener
 * is null.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

internal class FloatingNestedScrollConnectionOnPreScroll1(
    val connection: FloatingNestedScrollConnection,
) : Function0<Unit> {
  public override fun invoke() {
    connection.onExpandedChanged?.invoke(false)
  }
}
