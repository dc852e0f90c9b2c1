/*
 * A singleton function object of type () -> Unit that can be passed wherever a click handler of
 * that type is expected.
 */
package com.sap.cloud.mobile.fiori.compose.section

/**
 * Empty click action.
 */
@Suppress("Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth", "Detekt.ComplexCondition", "Detekt.ComplexMethod", "Detekt.LongMethod", "Detekt.LongParameterList", "Detekt.CyclomaticComplexMethod", "Detekt.NestedBlockDepth")
internal object SectionHeaderFooterLambda44Action : () -> Unit {

  /**
   * The body is empty. Invoking it has no effect and returns Unit.
   */
  public override operator fun invoke()  {
  }
}
