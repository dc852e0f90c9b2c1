package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

/**
 * Triggered when there is an exception with removing metadata from an image.
 */
data object ExifRemovalFailedError : Error(
    stringResId = R.string.exif_deletion_failure_error
)
