/*
 * Callback over a C_2 argument that calls d on it first.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.text.C_2

internal class ExpandableKeyValueCell4_2_1_1 : Function1<C_2, Unit> {
  override fun invoke(it: C_2) {
      it.d()
      throw NullPointerException()
  }
}
