/*
 * Pairs a SafeNavigator with a Logger, exposing both as read-only properties.
 */
package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DetailsArgumentsMapper

class NavigatorMapperLogger(
    val safeNavigator: SafeNavigator,
    mapper: DetailsArgumentsMapper,
    val logger: Logger
)
