package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DomainMapper

/**
 * Holds the shared SafeNavigator, so its single lock applies here.
 */
class MappedLoggedSafeNavigatorFacade(val safeNavigator: SafeNavigator, mapper: DomainMapper, val logger: Logger)
