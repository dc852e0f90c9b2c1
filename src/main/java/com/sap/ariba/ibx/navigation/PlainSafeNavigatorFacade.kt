/*
 * Wraps a single SafeNavigator as a public property, with no behaviour.
 */
package com.sap.ariba.ibx.navigation

class PlainSafeNavigatorFacade(val safeNavigator: SafeNavigator)
