package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2
import kotlin.jvm.internal.Lambda
import avatar2.FioriAvatarData

internal class AvatarClearSemanticsLabel(val model: FioriAvatarData, val fallbackLabel: String): Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Falls back to fallbackLabel when the model has no text content description.
        u_2.m(receiver, model.contentDescriptionForText
            ?: fallbackLabel)
    }
}
