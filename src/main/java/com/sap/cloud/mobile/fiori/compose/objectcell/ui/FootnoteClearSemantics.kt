package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Footnote clear and set semantics. Clears accessibility for the footnote. */
internal object FootnoteClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Sets no properties; it differs from FootnoteClearSemantics2 only by name.
     */
    override fun invoke(clearAndSetSemantics: SemanticsPropertyReceiver) {}
}
