/*
 * Holds a SafeNavigator together with a Logger and declares no behaviour.
 */
package com.sap.ariba.ibx.navigation

import app.action.Logger

class LoggedSafeNavigator(val safeNavigator: SafeNavigator, val logger: Logger)
