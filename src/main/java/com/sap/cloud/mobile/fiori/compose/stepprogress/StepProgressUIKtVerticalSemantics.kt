/*
 * Semantics block for vertical content that adds no properties to its receiver and throws
 * NullPointerException whenever it is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * vertical content semantics
 */
internal class StepProgressUIKtVerticalSemantics : (SemanticsPropertyReceiver) -> Unit {
    override operator fun invoke(s: SemanticsPropertyReceiver) {
        throw NullPointerException()
    }
}
