/*
 * Banner action whose invoke does nothing, passed as the error banner's first action.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

internal object NoOpBannerActionOne : () -> Unit {

    override fun invoke() {
    }
}
