/*
 * Singleton no-op Function0 that SectionHeaderFooterLambda15 passes to s_2.i.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda15Action : Function0<Unit> {
  override fun invoke() {
  }
}
