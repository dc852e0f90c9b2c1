/*
 * Supplies a composable-shaped function that emits nothing and ignores both arguments.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composer

// Empty composable content.
internal class SubcomposeRowLambda1 :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
    }
}
