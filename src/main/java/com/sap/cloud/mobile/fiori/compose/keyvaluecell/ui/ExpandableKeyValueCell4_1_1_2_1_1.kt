package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.focus.FocusRequester as o_2

internal class ExpandableKeyValueCell4_1_1_2_1_1(
  private val focus: o_2?,
) : Function0<Boolean> {
  /**
   * The !! makes a null focus throw only when this runs, not at construction.
   */
  override fun invoke(): Boolean {
      focus!!.b()
      return false
  }
}
