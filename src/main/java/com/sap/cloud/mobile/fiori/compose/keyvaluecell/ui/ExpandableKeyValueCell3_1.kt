/*
 * Zero-argument Unit callback, usable wherever a () -> Unit is expected.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

internal class ExpandableKeyValueCell3_1 : Function0<Unit> {
  override fun invoke() {
      throw NullPointerException()
  }
}
