/*
 * Semantics block that receives a SemanticsPropertyReceiver, sets no properties on it, and throws
 * NullPointerException on every invocation.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Step progress UI composable, semantics
 */
internal class StepProgressUIKtHorizontalSemantics : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(s: SemanticsPropertyReceiver) {
        throw NullPointerException()
    }
}
