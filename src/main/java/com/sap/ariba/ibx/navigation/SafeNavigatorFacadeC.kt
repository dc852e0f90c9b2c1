package com.sap.ariba.ibx.navigation

/**
 * Holds the shared SafeNavigator, so all navigation shares its lock.
 */
class SafeNavigatorFacadeC(val safeNavigator: SafeNavigator)

/** The navigator under the name the search screen reads (`navigator.navigation.navigate(...)`). */
val SafeNavigatorFacadeC.navigation: SafeNavigator get() = safeNavigator
