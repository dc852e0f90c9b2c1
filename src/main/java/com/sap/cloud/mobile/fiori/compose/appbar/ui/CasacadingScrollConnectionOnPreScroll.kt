/*
 * Passes false to the connection's onExpandedChanged callback when invoked; a null callback is
 * skipped.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

private class CasacadingScrollConnectionOnPreScroll(private val connection: CasacadingScrollConnection) :
  () -> Unit {
  override fun invoke() {
    connection.onExpandedChanged?.invoke(false)
  }
}
