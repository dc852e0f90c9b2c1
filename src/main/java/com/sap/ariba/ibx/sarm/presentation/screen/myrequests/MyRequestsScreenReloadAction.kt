/*
 * Triggers a reload of the screen's view model when invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

internal class MyRequestsScreenReloadAction(
    val viewModel: MyRequestsViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
