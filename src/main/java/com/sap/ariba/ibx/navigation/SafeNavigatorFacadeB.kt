/*
 * Exposes one SafeNavigator as a property and declares nothing else.
 */
package com.sap.ariba.ibx.navigation

class SafeNavigatorFacadeB(val safeNavigator: SafeNavigator)
