/*
 * Singleton no-op Function0 that SectionHeaderFooterLambda1 passes to s_2.k.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda1Action : Function0<Unit> {
  override fun invoke() {
  }
}
