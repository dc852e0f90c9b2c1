package com.sap.ariba.ibx

/** The action to the product details, under the name the package screen uses. */
typealias ActionToDetails = DetailsNavigationAction
