package com.sap.ariba.ibx

/** The global action to a product's details, under the package the sub-category screen imports it from. */
typealias ActionGlobalNavigationItemDetails = com.sap.ariba.ibx.ui.flow.list.ActionGlobalNavigationItemDetails
