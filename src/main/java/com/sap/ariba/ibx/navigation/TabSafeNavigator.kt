/*
 * Groups a SafeNavigator, a Logger and the holder of the user's selected requisition tab; the
 * DtoMapper is not kept.
 */
package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DtoMapper
import app.persona.RequisitionTabsHolder

class TabSafeNavigator(
    val safeNavigator: SafeNavigator,
    mapper: DtoMapper,
    val userSelectedReqTab: RequisitionTabsHolder,
    val logger: Logger
)
