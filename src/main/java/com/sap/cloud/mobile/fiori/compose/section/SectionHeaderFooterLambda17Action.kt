/*
 * Singleton no-op Function0 that SectionHeaderFooterLambda17 passes to s_2.k.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda17Action : Function0<Unit> {
  override fun invoke() {
  }
}
