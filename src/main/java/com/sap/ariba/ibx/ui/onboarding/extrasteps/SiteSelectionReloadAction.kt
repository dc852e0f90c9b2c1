/*
 * Reload handler that clears the stored error first and then starts a fresh realm load.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel

class SiteSelectionReloadAction(private val viewModel: SiteSelectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.run {
            clearError()
            loadRealms()
        }
    }
}
