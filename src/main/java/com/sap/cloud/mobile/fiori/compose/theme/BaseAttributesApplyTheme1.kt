/*
 * Wraps a ColorAttributes so that invoking it with a composer calls applyTheme on those
 * attributes, passing flags from updateChangedFlags applied to a fixed value.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class BaseAttributesApplyTheme1(
  val attributes: ColorAttributes,
  changed: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    attributes.applyTheme(composer, updateChangedFlags(9))
  }
}
