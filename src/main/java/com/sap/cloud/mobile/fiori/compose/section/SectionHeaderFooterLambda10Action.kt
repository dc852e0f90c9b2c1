/*
 * Singleton no-op Function0 that SectionHeaderFooterLambda10 passes to s_2.i.
 */
package com.sap.cloud.mobile.fiori.compose.section

internal object SectionHeaderFooterLambda10Action : Function0<Unit> {
  override fun invoke() {
  }
}
