package com.sap.cloud.mobile.fiori.compose.sort.ui

/**
 * Ignores the validity flag; one shared stateless instance suffices.
 */
internal object FastFilterAction1 : (Boolean) -> Unit {

    /**
     * The Action
     */
    override fun invoke(isValid: Boolean) {
        /* Do nothing. */
    }
}
