package com.sap.ariba.ibx.navigation

/**
 * Holds the shared SafeNavigator, so its single lock still applies.
 */
class SafeNavigatorFacade(val safeNavigator: SafeNavigator) {
    /** The safe navigator under the name the non-catalog screen navigates by. */
    val navController: SafeNavigator get() = safeNavigator
}
