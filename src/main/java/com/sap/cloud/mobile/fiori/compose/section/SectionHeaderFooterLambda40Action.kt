/*
 * Serves as the click callback for the text button in SectionHeaderFooterLambda40. It is one
 * shared singleton instance.
 */
package com.sap.cloud.mobile.fiori.compose.section

/**
 * Empty click action of [SectionHeaderFooterLambda40].
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda40Action : () -> Unit {

  /**
   * The body is empty, so invoking it has no effect beyond returning Unit.
   */
  public override operator fun invoke()  {
  }
}
