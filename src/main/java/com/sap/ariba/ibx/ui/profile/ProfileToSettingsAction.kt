/*
 * Builds the navigation action that opens settings from the profile, passing the realm name in the
 * argument bundle under the key realmName.
 */
package com.sap.ariba.ibx.ui.profile

import android.os.Bundle

import androidx.navigation.NavDirections

import com.sap.ariba.ibx.R

/**
 * Navigation directions from the profile to the settings fragment
 */
data class ProfileToSettingsAction(val realmName: String): NavDirections {
    /**
     * A new bundle is built on each read, so changes made to a returned bundle are not kept.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        bundle.putString("realmName", realmName)
        return bundle
    }
    override val actionId: Int get() = R.id.action_profileFragment_to_settingsFragment
    override fun toString(): String {
        return "ActionProfileToSettingsFragment(realmName=$realmName)"
    }
}
