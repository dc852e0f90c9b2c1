/*
 * Supplies a private callback that accepts a LoadingContentState and ignores it.
 */
package com.sap.ariba.ibx.ui.state.utils

import app.screen.LoadingContentState

private class FoldLoadingCallback : (LoadingContentState) -> Unit {
    override fun invoke(it: LoadingContentState) {}
}
