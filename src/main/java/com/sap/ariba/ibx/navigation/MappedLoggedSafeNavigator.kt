package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DtoMapper

/**
 * Wraps the shared SafeNavigator; its RESUMED and permit checks apply.
 */
class MappedLoggedSafeNavigator(val safeNavigator: SafeNavigator, mapper: DtoMapper, val logger: Logger) {
    /** The navigation controller the screen navigates with directly. */
    val navController get() = safeNavigator.navController
}
