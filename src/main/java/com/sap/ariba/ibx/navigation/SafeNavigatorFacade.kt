package com.sap.ariba.ibx.navigation

/**
 * Holds the shared SafeNavigator, so its single lock still applies.
 */
class SafeNavigatorFacade(val safeNavigator: SafeNavigator)
