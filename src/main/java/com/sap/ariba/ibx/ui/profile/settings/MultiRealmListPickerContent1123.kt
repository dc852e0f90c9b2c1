/*
 * Refreshes the child realms by resetting and then reloading them through the view model, then
 * passes config.realmList to config.updateStringList.
 */
package com.sap.ariba.ibx.ui.profile.settings

import kotlinx.coroutines.CoroutineScope

internal class MultiRealmListPickerContent1123(
    private val fragment: SettingsFragment,
    private val config: MultiRealmListPickerContentConfig
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.resetChildRealms()
        fragment.viewModel.loadChildRealms()
        // map { it } builds a new list, so updateStringList gets a copy rather than realmList
        // itself.
        config.updateStringList(config.realmList.map { it })
    }
}
