/*
 * Turns a selected predefined package into navigation: it copies the package's title, ID and image
 * URL into the details arguments, logs KitIsSelected, and then navigates through the fragment's
 * navigator.
 */
package com.sap.ariba.ibx.ui.home

import app.action.KitIsSelected
import com.sap.ariba.ibx.PredefinedPackageNavigationAction
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.ui.packages.PredefinedPackageArguments

/**
 * Listener for when a package is selected, navigates to package details screen
 */
class PackageSelectedListener(private val fragment: HomeFragment) : (PredefinedPackage) -> Unit {
    override fun invoke(pp: PredefinedPackage) {
        // Read at call time, so the fragment's injected navigator must be set by then.
        val navigator = fragment.navigator
        val action = PredefinedPackageNavigationAction(
            PredefinedPackageArguments(
                title = pp.title,
                packageId = pp.packageID,
                imageUrl = pp.imageUrl
            )
        )
        navigator.logger.log(KitIsSelected)
        navigator.safeNavigator.navigate(action)
    }
}
