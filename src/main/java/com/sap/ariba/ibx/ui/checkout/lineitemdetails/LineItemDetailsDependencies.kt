package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.domain.mapper.DomainMapper
import com.sap.ariba.ibx.navigation.SafeNavigator
import logging.Logger

/**
 * mapper is only a constructor parameter; it is neither stored nor exposed.
 */
class LineItemDetailsDependencies(
    val safeNavigator: SafeNavigator,
    mapper: DomainMapper?,
    val logger: Logger
)
