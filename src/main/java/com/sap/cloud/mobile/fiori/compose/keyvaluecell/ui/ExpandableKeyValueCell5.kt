/*
 * Composable lambda shape: takes a Composer and changed flags, returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui

import androidx.compose.runtime.Composer

internal class ExpandableKeyValueCell5 : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
      throw NullPointerException()
  }
}
