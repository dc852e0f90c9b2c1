/*
 * Semantics lambda that sets the node's content description to the avatar model's text
 * description, or to the supplied fallback label when that description is null.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlin.jvm.internal.Lambda
import avatar2.FioriAvatarData

internal class AvatarClearSemanticsLabel(val model: FioriAvatarData, val fallbackLabel: String): Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = model.contentDescriptionForText
            ?: fallbackLabel
    }
}
