/*
 * Supplies a private no-argument callback whose invoke does nothing.
 */
package com.sap.ariba.ibx.ui.state.utils

private class FoldEmptyCallback : () -> Unit {
    override fun invoke() {}
}
