package com.sap.cloud.mobile.fiori.compose.sort.ui

/**
 * Holds no state, so a single shared instance serves as the no-op.
 */
internal object CoreChipAction0 : () -> Unit {

    /**
     * The action.
     */
    override fun invoke() {
        /* Do nothing. */
    }
}
