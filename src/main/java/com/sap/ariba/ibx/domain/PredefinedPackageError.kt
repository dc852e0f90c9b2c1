/*
 * Singleton error for predefined packages, holding only a string resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object PredefinedPackageError : Error(
    stringResId = R.string.predefined_package_error
)
