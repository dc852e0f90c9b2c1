/*
 * Singleton error for subcategory loading, holding only a string resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object SubCategoryFailedToLoad : Error(
    stringResId = R.string.error_message_sub_category_failed_to_load
)
