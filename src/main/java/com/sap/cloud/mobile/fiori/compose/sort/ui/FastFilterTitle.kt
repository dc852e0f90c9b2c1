/*
 * A title composable that skips when unchanged. Otherwise it reads a string resource through
 * a7_2.c, sets an empty description, and then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2

internal class FastFilterTitle : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer as ComposerImpl
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The resource read happens on every non-skipped call, before the throw.
        val title: String = a7_2.c(composer, 2132017696)
        val description = ""
        throw NullPointerException()
    }
}
