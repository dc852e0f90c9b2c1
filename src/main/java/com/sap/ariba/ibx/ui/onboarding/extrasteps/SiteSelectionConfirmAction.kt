/*
 * Continue handler that switches to the first realm in the view model's list marked selected. An
 * empty list or no selection makes the click do nothing.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel

class SiteSelectionConfirmAction(private val viewModel: SiteSelectionViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.realmList.value.firstOrNull { it.isSelected }?.let { site ->
            viewModel.switchRealm(site.name)
        }
    }
}
