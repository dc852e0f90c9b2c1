package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * A singleton, so every call site passes the same block instance.
 */
private object SemanticsBlockAlt : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(node: SemanticsPropertyReceiver) {
        u_2.n(node, true)
    }
}
