package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.O_2

internal object FioriAttachmentLambda6 : () -> Any? {
    override fun invoke(): Any? {
        // Same LIST starting value as FioriAttachmentLambda1 and FioriAttachmentLambda3.
        return androidx.compose.runtime.c_2.P(FioriAttachmentViewModeType.LIST, O_2.f)
    }
}
