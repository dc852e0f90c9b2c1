package com.sap.cloud.mobile.fiori.compose.button.ui

import density.converter.i

/**
 * Position callback that ignores both bounds and does nothing.
 */
internal object DropdownMenuPositionProviderLambda : (i, i) -> Unit {
    /**
     * Nothing is read or stored, so calling it has no side effects.
     */
    override operator fun invoke(p1: i, p2: i) {
    }
}
