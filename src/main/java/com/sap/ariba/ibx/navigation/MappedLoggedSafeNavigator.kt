package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DomainMapper

/**
 * Wraps the shared SafeNavigator; its RESUMED and permit checks apply.
 */
class MappedLoggedSafeNavigator(val safeNavigator: SafeNavigator, mapper: DomainMapper, val logger: Logger)
