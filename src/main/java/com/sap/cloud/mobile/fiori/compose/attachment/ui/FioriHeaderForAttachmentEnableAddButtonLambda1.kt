package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.O_2

internal object FioriHeaderForAttachmentEnableAddButtonLambda1 : () -> Any? {
    override fun invoke(): Any? {
        // Same call as the view-mode starters, but with true instead of LIST.
        return androidx.compose.runtime.c_2.P(true, O_2.f)
    }
}
