/*
 * Click handler with an empty body, so invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda27Action : () -> Unit {
  override operator fun invoke() {
  }
}
