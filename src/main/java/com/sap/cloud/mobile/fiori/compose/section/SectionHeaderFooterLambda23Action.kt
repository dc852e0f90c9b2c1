/*
 * Supplies an empty click handler, so pressing the button has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda23Action {
  operator fun invoke() {}
}
