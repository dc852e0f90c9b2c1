package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * Stateless singleton: it captures nothing and makes the same invisibleToUser call for every receiver.
 */
private object PlaceCircularProgressIndicatorSemantics2 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
