package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.O_2

/**
 * Starts the view mode at LIST; FioriAttachmentLambda3 and FioriAttachmentLambda6 make the
 * identical call.
 */
internal object FioriAttachmentLambda1 : () -> Any? {
    override fun invoke(): Any? {
        return androidx.compose.runtime.c_2.P(FioriAttachmentViewModeType.LIST, O_2.f)
    }
}
