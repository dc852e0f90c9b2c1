package com.sap.ariba.ibx.navigation

/**
 * Holds the shared SafeNavigator, so all navigation shares its lock.
 */
class SafeNavigatorFacadeC(val safeNavigator: SafeNavigator)
