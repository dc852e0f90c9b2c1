package com.sap.cloud.mobile.fiori.compose.card.util

/**
 * An action handler function which can be invoked when the
 * footer action button "Complete" is clicked
 */
internal class TransformerCompleteAction : () -> Unit {
    /**
     * Builds the toast from a fixed label because this class takes no constructor parameters and
     * holds no Context.
     */
    override fun invoke() {
        showToast(null, "Complete")
        throw NullPointerException()
    }
}
