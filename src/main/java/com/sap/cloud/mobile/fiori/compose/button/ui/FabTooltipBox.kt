/*
 * Takes a t2 scope, a composer and change flags, and emits nothing when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.material3.t2
import androidx.compose.runtime.Composer

/** Tooltip box composable. */
private class FabTooltipBox(arity: Int) : (t2, Composer, Int) -> Unit {
    override fun invoke(scope: t2, composer: Composer, changed: Int) {}
}
