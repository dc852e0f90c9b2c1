/*
 * Holds a SafeNavigator and a Logger; the DtoMapper is only a constructor parameter.
 */
package com.sap.ariba.ibx.navigation

import app.action.Logger
import com.sap.ariba.ibx.domain.mapper.DtoMapper

class MappedSafeNavigator(val safeNavigator: SafeNavigator, mapper: DtoMapper, val logger: Logger)
