package com.sap.ariba.ibx

/** From a product's details to another product's details (its mandatory items), under the name the details screen uses. */
typealias ProductDetailsDirections = DetailsNavigationAction
