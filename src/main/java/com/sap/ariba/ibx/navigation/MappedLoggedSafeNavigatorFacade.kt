package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DtoMapper

/**
 * Holds the shared SafeNavigator, so its single lock applies here.
 */
class MappedLoggedSafeNavigatorFacade(val safeNavigator: SafeNavigator, mapper: DtoMapper, val logger: Logger) {
    /** The safe navigator under the name the package screen navigates by. */
    val navController: SafeNavigator get() = safeNavigator
}
