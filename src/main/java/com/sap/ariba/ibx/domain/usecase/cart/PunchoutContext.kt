package com.sap.ariba.ibx.domain.usecase.cart

/**
 * What [PunchoutUrlUseCase] works with, as the view-model switch hands it on: the remote service
 * ([b]), the realm preferences ([c]), the realm mapper ([a], DtoMapper kind 15) and the action logger ([d]).
 */
class PunchoutContext(val b: Any, val c: Any, val a: Any, val d: Any)
