/*
 * Banner action whose invoke does nothing, passed as the error banner's second action.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

internal object NoOpBannerActionTwo : () -> Unit {

    override fun invoke() {
    }
}
