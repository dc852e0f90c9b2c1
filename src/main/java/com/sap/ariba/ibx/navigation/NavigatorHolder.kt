/*
 * Holds a SafeNavigator so dependents reach it through one property.
 */
package com.sap.ariba.ibx.navigation

class NavigatorHolder(
    val safeNavigator: SafeNavigator
)
