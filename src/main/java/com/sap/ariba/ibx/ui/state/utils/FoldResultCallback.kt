/*
 * Supplies a private callback that accepts a ResultData and ignores it.
 */
package com.sap.ariba.ibx.ui.state.utils

import app.screen.ResultData

private class FoldResultCallback : (ResultData) -> Unit {
    override fun invoke(it: ResultData) {}
}
