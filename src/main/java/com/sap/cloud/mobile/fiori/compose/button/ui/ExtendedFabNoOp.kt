/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

/** No-op callback. */
private class ExtendedFabNoOp : () -> Unit {
    override fun invoke() {}
}
