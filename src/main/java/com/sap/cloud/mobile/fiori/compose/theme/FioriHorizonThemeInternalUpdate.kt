/*
 * Stores the arguments of a FioriHorizonThemeInternal call so that invoking it with a new composer
 * repeats that call. The stored changed flags get their lowest bit set and pass through
 * updateChangedFlags before being forwarded with the stored index value.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriHorizonThemeInternalUpdate(
  private val darkTheme: Boolean,
  private val statusBarDeployment: Boolean,
  private val content: (Composer, Int) -> Unit,
  private val `changed$struct`: Int,
  private val `changed$index`: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    FioriHorizonThemeInternal(darkTheme, statusBarDeployment, content, composer, updateChangedFlags(`changed$struct` or 1), `changed$index`)
  }
}
