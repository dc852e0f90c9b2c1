package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DtoMapper

/**
 * Holds the shared SafeNavigator; dialog navigation uses its permit too.
 */
class DialogSafeNavigator(val safeNavigator: SafeNavigator, mapper: DtoMapper, val logger: Logger) {
    /** The safe navigator under the name the product details screen navigates by. */
    val navController: SafeNavigator get() = safeNavigator
}
