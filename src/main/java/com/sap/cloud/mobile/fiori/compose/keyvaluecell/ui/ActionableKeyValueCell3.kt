/*
 * Composable callback that calls ActionableKeyValueCell again with the stored content and action.
 * It passes the composer through and ignores the incoming changed value.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.keyvalue.KeyValueCellContent
import V2.w_2

internal class ActionableKeyValueCell3(
  private val content: KeyValueCellContent,
  style: w_2,
  private val action: () -> Unit,
  changed: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
      ActionableKeyValueCell( content, action, composer, updateChangedFlags(3137) )
  }
}
