/*
 * Carries the current and selected realm names handed to the realm change screen through
 * navigation, and rebuilds them from a Bundle.
 */
package com.sap.ariba.ibx.ui.profile.realmchange

import android.os.Bundle
import androidx.navigation.NavArgs

data class RealmChangeFragmentArgs(
    val currentRealm: String,
    val selectedRealm: String,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RealmChangeFragmentArgs {
            // The class loader is set before any value is read, so the bundle unpacks its contents
            // with this class's loader.
            bundle.classLoader = RealmChangeFragmentArgs::class.java.classLoader
            // Each argument must be present and non-null: a missing key or a stored null throws
            // IllegalArgumentException, so both names in a returned instance are never null.
            val __currentRealm: String?
            if (bundle.containsKey("currentRealm")) {
                __currentRealm = bundle.getString("currentRealm")
                if (__currentRealm == null) {
                    throw IllegalArgumentException("Argument \"currentRealm\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"currentRealm\" is missing and does not have an android:defaultValue")
            }
            val __selectedRealm: String?
            if (bundle.containsKey("selectedRealm")) {
                __selectedRealm = bundle.getString("selectedRealm")
                if (__selectedRealm == null) {
                    throw IllegalArgumentException("Argument \"selectedRealm\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedRealm\" is missing and does not have an android:defaultValue")
            }
            return RealmChangeFragmentArgs(__currentRealm, __selectedRealm)
        }
    }
}
