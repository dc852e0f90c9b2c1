/*
 * Holds a SafeNavigator; the DtoMapper it takes is not kept as a property.
 */
package com.sap.ariba.ibx.navigation

import com.sap.ariba.ibx.domain.mapper.DtoMapper

class MappedSafeNavigatorFacade(val safeNavigator: SafeNavigator, mapper: DtoMapper)
