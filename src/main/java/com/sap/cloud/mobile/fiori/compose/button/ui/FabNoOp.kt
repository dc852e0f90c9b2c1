/*
 * A no-argument callback that does nothing; instance provides one shared object.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

private class FabNoOp : () -> Unit {
    override fun invoke() {}

    companion object {
        val instance = FabNoOp()
    }
}
