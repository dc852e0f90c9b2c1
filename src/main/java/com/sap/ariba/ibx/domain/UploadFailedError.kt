package com.sap.ariba.ibx.domain

/**
 * Shared singleton, so the stack trace is captured once, when first accessed.
 */
data object UploadFailedError : Error(
    stringResId = R.string.upload_failed
)
