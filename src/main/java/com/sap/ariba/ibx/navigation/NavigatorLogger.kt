package com.sap.ariba.ibx.navigation

import app.action.Logger

/**
 * Wraps the navigator together with a logger (the catalog screen navigates and logs through them).
 */
class NavigatorLogger(
    val safeNavigator: SafeNavigator,
    val logger: Logger
)
