package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * An empty semantics block.
 */
internal object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * The receiver is ignored, so applying this block sets no semantic properties.
     */
    override fun invoke(p1: SemanticsPropertyReceiver) {}
}
