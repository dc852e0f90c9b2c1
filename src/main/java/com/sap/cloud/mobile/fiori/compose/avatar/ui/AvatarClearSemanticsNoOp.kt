/*
 * Semantics lambda whose invoke sets no properties; the companion exposes one shared instance that
 * callers can pass without allocating a new one.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

internal class AvatarClearSemanticsNoOp: Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {}

    companion object {
        val instance = AvatarClearSemanticsNoOp()
    }
}
