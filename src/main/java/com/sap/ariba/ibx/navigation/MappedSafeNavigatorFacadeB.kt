/*
 * Holds a SafeNavigator, taking a DtoMapper that it keeps no property for.
 */
package com.sap.ariba.ibx.navigation

import com.sap.ariba.ibx.domain.mapper.DtoMapper

class MappedSafeNavigatorFacadeB(val safeNavigator: SafeNavigator, mapper: DtoMapper)
