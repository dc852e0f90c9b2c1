/*
 * Wraps a ComposableLambda. When the masked change flags equal 2 and B() is true, it calls P();
 * otherwise it invokes the content with flags 0.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** Internal composable for Fab content slot. */
private class FabContentSlot(private val content: ComposableLambda) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.m_2).B()) {
            composer.P()
        } else {
            content.invoke(composer, 0)
        }
    }
}
