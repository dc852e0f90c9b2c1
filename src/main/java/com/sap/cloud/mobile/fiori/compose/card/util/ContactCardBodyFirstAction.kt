package com.sap.cloud.mobile.fiori.compose.card.util

/**
 * An action handler function which can be invoked when the
 * first action of the contact card body is clicked
 */
internal object ContactCardBodyFirstAction : () -> Unit {
    /**
     * Invoking this has no effect; as an object, one instance is shared by every caller.
     */
    override fun invoke() {
    }
}
