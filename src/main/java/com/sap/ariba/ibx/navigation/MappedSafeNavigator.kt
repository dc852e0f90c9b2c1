package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DomainMapper

/**
 * Holds the shared SafeNavigator; every navigation uses its one permit.
 */
class MappedSafeNavigator(val safeNavigator: SafeNavigator, mapper: DomainMapper, val logger: Logger)
