package com.sap.cloud.mobile.fiori.compose.card.util

/**
 * An action handler function for the ObjectCard with
 * content description besides
 */
internal object ObjectCardContentDescBesidesAction : () -> Unit {
    /**
     * Invoking this has no effect; as an object, one instance is shared by every caller.
     */
    override fun invoke() {
    }
}
