/*
 * Invoked with a SemanticsPropertyReceiver, it sets no properties and throws NullPointerException
 * on every call.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Semantics block of the chip.
 */
internal class CoreChipSemanticsAction : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(config: SemanticsPropertyReceiver) {
        throw NullPointerException()
    }
}
