/*
 * Marks the semantics node it is applied to as a heading, so accessibility services can treat it
 * as one.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object BoxSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semanticsTree: SemanticsPropertyReceiver) {
        semanticsTree.heading()
    }
}
