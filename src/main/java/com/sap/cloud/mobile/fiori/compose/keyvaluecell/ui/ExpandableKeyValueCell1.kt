/*
 * Ignores its Boolean argument and does nothing; as an object, one instance serves every use.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

internal object ExpandableKeyValueCell1 : Function1<Boolean, Unit> {
  override fun invoke(it: Boolean) {
  }
}
