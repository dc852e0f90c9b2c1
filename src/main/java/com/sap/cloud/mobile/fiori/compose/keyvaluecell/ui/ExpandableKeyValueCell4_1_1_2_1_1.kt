/*
 * Click action: calls b on focus, which must be non-null, and always returns false.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.ui.focus.FocusRequester

internal class ExpandableKeyValueCell4_1_1_2_1_1(
  private val focus: FocusRequester?,
) : Function0<Boolean> {
  override fun invoke(): Boolean {
      focus!!.b()
      return false
  }
}
