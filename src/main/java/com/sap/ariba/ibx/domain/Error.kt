/*
 * Sealed base for domain failures, with an optional cause and an optional display resource, and a
 * null message.
 */
package com.sap.ariba.ibx.domain

import androidx.annotation.StringRes

sealed class Error(
    cause: Throwable? = null,
    @StringRes val stringResId: Int? = null
) : Throwable(null, cause)
