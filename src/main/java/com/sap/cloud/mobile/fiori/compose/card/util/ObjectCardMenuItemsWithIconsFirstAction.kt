package com.sap.cloud.mobile.fiori.compose.card.util

/**
 *   An action handler function which can be invoked when the
 *   first action menu with icons is clicked
 */
internal object ObjectCardMenuItemsWithIconsFirstAction : () -> Unit {
    /**
     * Invoking this has no effect; as an object, one instance is shared by every caller.
     */
    override fun invoke() {
    }
}
