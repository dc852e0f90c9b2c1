package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

/**
 * indicates that the list of options for a given custom field failed to load
 */
data object CustomFieldListOptionsFailed : Error(
    stringResId = R.string.unable_to_load_custom_field_error
)
