/*
 * Error whose cause and message resource come from the caller and default to null.
 */
package com.sap.ariba.ibx.domain

import androidx.annotation.StringRes

class RequisitionCannotBeViewedError(
    cause: Throwable? = null,
    @StringRes stringResId: Int? = null
) : Error(cause, stringResId)
