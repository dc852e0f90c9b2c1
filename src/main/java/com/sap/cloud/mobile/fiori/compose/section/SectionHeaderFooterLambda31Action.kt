/*
 * Click handler with an empty body, so invoking it does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda31Action : () -> Unit {
  override operator fun invoke() {
  }
}
