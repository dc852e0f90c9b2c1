package com.sap.ariba.ibx.navigation

import app.action.Logger

/**
 * Wraps the navigator together with a logger; both are held privately.
 */
class NavigatorLogger(
    private val safeNavigator: SafeNavigator,
    private val logger: Logger
)
