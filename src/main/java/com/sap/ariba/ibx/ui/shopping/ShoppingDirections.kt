package com.sap.ariba.ibx.ui.shopping

/** The catalog screen's actions under the names it navigates by: a category's sub-categories, or its products. */
typealias ActionToSubCategory = ActionShoppingFragmentToSubCategoryFragment
typealias ActionToSearchResults = ActionShoppingToSearchResults
