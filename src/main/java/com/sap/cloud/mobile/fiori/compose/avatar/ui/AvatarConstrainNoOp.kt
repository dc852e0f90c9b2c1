/*
 * ConstrainScope lambda that applies no constraints at all, exposed as one shared companion
 * instance for callers that need a constraint block.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal class AvatarConstrainNoOp: Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {}

    companion object {
        val instance = AvatarConstrainNoOp()
    }
}
