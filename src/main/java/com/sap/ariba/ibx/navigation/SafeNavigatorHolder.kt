/*
 * Carries a SafeNavigator as its only property and adds no behaviour.
 */
package com.sap.ariba.ibx.navigation

class SafeNavigatorHolder(val safeNavigator: SafeNavigator)
