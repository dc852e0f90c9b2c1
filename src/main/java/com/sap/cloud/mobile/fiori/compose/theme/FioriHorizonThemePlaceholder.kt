/*
 * Composable-shaped lambda that reads LightHorizonColors and then throws before it makes any call
 * on the composer.
 */
package com.sap.cloud.mobile.fiori.compose.theme

import androidx.compose.runtime.Composer

internal class FioriHorizonThemePlaceholder : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, changed: Int) {
    LightHorizonColors
    // Stub body: always fails
    throw NullPointerException()
  }
}
