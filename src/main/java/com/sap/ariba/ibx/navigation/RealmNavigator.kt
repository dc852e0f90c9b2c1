package com.sap.ariba.ibx.navigation

import com.sap.ariba.ibx.ui.profile.settings.SettingsToRealmChangeArgs

class RealmNavigator(private val safeNavigator: SafeNavigator) {

    /**
     * Both realm names go unchanged into the settings-to-realm-change navigation arguments.
     */
    fun changeRealm(actualRealm: String, selectedRealm: String) {
        val navGraph = SettingsToRealmChangeArgs(actualRealm, selectedRealm)

        safeNavigator.navigate(navGraph)
    }

    /** The same change, under the name the settings' site picker calls. */
    fun switchRealm(actualRealm: String, selectedRealm: String) = changeRealm(actualRealm, selectedRealm)
}
