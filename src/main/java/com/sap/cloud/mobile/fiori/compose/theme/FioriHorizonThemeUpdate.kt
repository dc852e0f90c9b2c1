/*
 * Stores the arguments of a FioriHorizonTheme call so that invoking it with a new composer repeats
 * that call with the same theme flags and content. The stored changed flags get their lowest bit
 * set and pass through updateChangedFlags.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FioriHorizonThemeUpdate(
  private val darkTheme: Boolean,
  private val statusBarDeployment: Boolean,
  private val content: (Composer, Int) -> Unit,
  private val `changed$struct`: Int,
  private val `changed$index`: Int
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    FioriHorizonTheme(darkTheme, statusBarDeployment, content, composer, updateChangedFlags(`changed$struct` or 1), `changed$index`)
  }
}
