package com.sap.ariba.ibx.ui.details

/** From the product details to its AR view, under the name the details screen uses. */
typealias ArViewDirections = ProductDetailsNavigationAction
