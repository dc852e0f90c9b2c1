package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DomainMapper
import app.persona.RequisitionTabsHolder

/**
 * Holds the shared SafeNavigator, so tab navigation shares its lock.
 */
class TabSafeNavigator(
    val safeNavigator: SafeNavigator,
    mapper: DomainMapper,
    val userSelectedReqTab: RequisitionTabsHolder,
    val logger: Logger
)
