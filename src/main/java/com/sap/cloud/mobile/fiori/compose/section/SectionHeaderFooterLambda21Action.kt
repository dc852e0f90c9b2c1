/*
 * Supplies an empty click handler, so a press has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda21Action {
  operator fun invoke() {}
}
