/*
 * Serves as the click callback for the icon button in SectionHeaderFooterLambda4. It is one shared
 * singleton instance.
 */
package com.sap.cloud.mobile.fiori.compose.section

/**
 * Empty click action of [SectionHeaderFooterLambda4].
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda4Action : () -> Unit {

  /**
   * Does nothing, so a click on that button changes no state.
   */
  public override operator fun invoke()  {
  }
}
