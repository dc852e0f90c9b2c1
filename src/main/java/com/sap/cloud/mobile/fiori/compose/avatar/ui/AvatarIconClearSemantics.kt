/*
 * Semantics lambda for the avatar icon that sets no semantics properties, offered as a single
 * shared companion instance rather than a new allocation.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class AvatarIconClearSemantics: Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}

    companion object {
        val instance = AvatarIconClearSemantics()
    }
}
