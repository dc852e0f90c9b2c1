/*
 * Singleton error for failed uploads, holding only a string resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object UploadFailedError : Error(
    stringResId = R.string.upload_failed
)
