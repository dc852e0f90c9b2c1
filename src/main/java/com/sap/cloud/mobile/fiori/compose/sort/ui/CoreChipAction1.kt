package com.sap.cloud.mobile.fiori.compose.sort.ui

/**
 * Ignores the dismiss flag; one shared stateless instance serves every caller.
 */
internal object CoreChipAction1 : (Boolean) -> Unit {
    /**
     * The action.
     */
    override fun invoke(dismiss: Boolean) {
        /* Do nothing. */
    }
}
