/*
 * Singleton no-op Function0 that SectionHeaderFooterLambda12 passes to s_2.k.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda12Action : Function0<Unit> {
  override fun invoke() {
  }
}
