package com.sap.cloud.mobile.fiori.compose.section

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The section samples' icons as composable values, under the names the samples read them by (`lambdaN` is
 * `SectionHeaderFooterLambdaN`). SectionHeaderFooterLambdas.java beside it is the compiler-lowered holder of the
 * samples' contents and stays out of the build.
 */
internal object SectionHeaderFooterLambdas {
    val lambda54: @Composable (Modifier, Color) -> Unit = { modifier, tint -> SectionHeaderFooterLambda54(modifier, tint) }
    val lambda56: @Composable (Modifier, Color) -> Unit = { modifier, tint -> SectionHeaderFooterLambda56(modifier, tint) }
    val lambda59: @Composable (Modifier, Color) -> Unit = { modifier, tint -> SectionHeaderFooterLambda59(modifier, tint) }
}
