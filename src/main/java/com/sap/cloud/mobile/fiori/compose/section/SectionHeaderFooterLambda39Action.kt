/*
 * Serves as the click callback for the text button in SectionHeaderFooterLambda39. It is a single
 * shared function object.
 */
package com.sap.cloud.mobile.fiori.compose.section

/**
 * Empty click action of [SectionHeaderFooterLambda39].
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda39Action : () -> Unit {

  /**
   * Does nothing when invoked and returns Unit.
   */
  public override operator fun invoke()  {
  }
}
