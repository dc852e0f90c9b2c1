/*
 * Acts as the click callback for the icon button in SectionHeaderFooterLambda37. As an object, it
 * is one shared instance.
 */
package com.sap.cloud.mobile.fiori.compose.section

/**
 * Empty click action of [SectionHeaderFooterLambda37].
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda37Action : () -> Unit {

  /**
   * The body is empty, so a click changes no state.
   */
  public override operator fun invoke()  {
  }
}
