/*
 * Singleton error for an undisplayable line item, holding only a string resource.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object LineItemCannotBeDisplayedError : Error(
    stringResId = R.string.line_item_cannot_be_displayed,
)
