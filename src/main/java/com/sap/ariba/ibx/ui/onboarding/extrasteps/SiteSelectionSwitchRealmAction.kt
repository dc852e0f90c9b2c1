/*
 * Row-tap handler that rewrites the selection flags in the view model's realmList.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection.SiteSelectionViewModel
import realm.RealmItem

class SiteSelectionSwitchRealmAction(private val viewModel: SiteSelectionViewModel,
                                     private val site: RealmItem) : () -> Unit {
    /**
     * Items are matched by name and copied rather than changed in place: tapping B in A, B, C
     * gives false, true, false, and items sharing the tapped name would all be selected.
     */
    override fun invoke() {
        // Only the tapped site stays selected
        viewModel.realmList.value = viewModel.realmList.value.map { item ->
            item.copy(isSelected = (site.name == item.name))
        }
    }
}
