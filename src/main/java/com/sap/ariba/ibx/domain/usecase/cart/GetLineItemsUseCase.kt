package com.sap.ariba.ibx.domain.usecase.cart

/** The cart's background sync, as the cart screen takes it (the view-model switch builds an ObserveCartUseCase). */
typealias GetLineItemsUseCase = ObserveCartUseCase
