/*
 * Holds a SafeNavigator and a Logger as read-only properties for the line item details code.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.domain.mapper.DtoMapper
import com.sap.ariba.ibx.navigation.SafeNavigator
import app.action.Logger

class LineItemDetailsDependencies(
    val safeNavigator: SafeNavigator,
    mapper: DtoMapper?,
    val logger: Logger
)
