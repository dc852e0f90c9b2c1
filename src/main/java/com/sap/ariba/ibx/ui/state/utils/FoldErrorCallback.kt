/*
 * Supplies a private callback that accepts an ErrorContentState and ignores it.
 */
package com.sap.ariba.ibx.ui.state.utils

import app.screen.ErrorContentState

private class FoldErrorCallback : (ErrorContentState) -> Unit {
    override fun invoke(it: ErrorContentState) {}
}
