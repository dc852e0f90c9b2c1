package com.sap.cloud.mobile.fiori.compose.card.util

/**
 * An action handler function for the regular
 * ObjectCard with a blank title
 */
internal object ObjectCardRegularTitleBlankAction : () -> Unit {
    /**
     * Invoking this has no effect; as an object, one instance is shared by every caller.
     */
    override fun invoke() {
    }
}
