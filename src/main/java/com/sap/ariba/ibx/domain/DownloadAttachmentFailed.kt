/*
 * Singleton error for attachment downloads, holding only a string resource message.
 */
package com.sap.ariba.ibx.domain

import com.sap.ariba.ibx.R

data object DownloadAttachmentFailed : Error(
    stringResId = R.string.view_attachment_error
)
