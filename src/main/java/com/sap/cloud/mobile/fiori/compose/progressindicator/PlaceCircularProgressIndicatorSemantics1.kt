package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2

/**
 * Stateless singleton: it captures nothing and makes the same u_2.i call for every receiver.
 */
private object PlaceCircularProgressIndicatorSemantics1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        u_2.i(receiver)
    }
}
