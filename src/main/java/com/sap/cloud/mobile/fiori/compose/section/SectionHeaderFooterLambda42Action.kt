/*
 * Serves as the click callback for the text button in SectionHeaderFooterLambda42. It is a single
 * shared object.
 */
package com.sap.cloud.mobile.fiori.compose.section

/**
 * Empty click action of [SectionHeaderFooterLambda42].
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda42Action : () -> Unit {

  /**
   * Has an empty body, so a click leaves all state unchanged.
   */
  public override operator fun invoke()  {
  }
}
