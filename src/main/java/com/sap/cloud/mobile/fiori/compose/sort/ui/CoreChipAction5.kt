package com.sap.cloud.mobile.fiori.compose.sort.ui

/**
 * Holds no state, so one shared instance serves as the no-op.
 */
internal object CoreChipAction5 : () -> Unit {

    /**
     * The action.
     */
    override fun invoke() {
        /* Do nothing. */
    }
}
