/*
 * Zero-argument Unit callback, typed to fit a () -> Unit parameter.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

internal class ExpandableKeyValueCell4_1_2 : Function0<Unit> {
  override fun invoke() {
      throw NullPointerException()
  }
}
