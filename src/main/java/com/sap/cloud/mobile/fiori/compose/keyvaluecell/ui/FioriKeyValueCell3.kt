/*
 * Composable callback that calls FioriKeyValueCell again with the stored modifier, content,
 * enabled flag and style. It ignores the incoming changed value, passes
 * updateChangedFlags(changedFlags or 1), and passes defaultFlags as stored.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.keyvalue.KeyValueCellContent
import V2.w_2

internal class FioriKeyValueCell3(
  private val modifier: Modifier,
  private val content: KeyValueCellContent,
  private val enabled: Boolean,
  private val style: w_2,
  private val changedFlags: Int,
  private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
// The or 1 sets the lowest bit, so stored flags of 6 become 7.
FioriKeyValueCell(modifier, content, enabled, style, composer, updateChangedFlags(changedFlags or 1), defaultFlags)
  }
}
