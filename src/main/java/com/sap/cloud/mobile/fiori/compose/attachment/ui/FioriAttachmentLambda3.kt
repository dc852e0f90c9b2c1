package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.O_2

internal object FioriAttachmentLambda3 : () -> Any? {
    override fun invoke(): Any? {
        // Same call as FioriAttachmentLambda1, so both start from LIST.
        return androidx.compose.runtime.c_2.P(FioriAttachmentViewModeType.LIST, O_2.f)
    }
}
