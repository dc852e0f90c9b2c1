/*
 * ConstrainScope lambda that calls the scope's a with the scope's c as its argument, exposed
 * through one shared companion instance.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.internal.Lambda

internal class AvatarConstrainLinkStart: Lambda<Unit>(1), (ConstrainScope) -> Unit {
    override fun invoke(receiver: ConstrainScope) {
        receiver.a(receiver.c)
    }

    companion object {
        val instance = AvatarConstrainLinkStart()
    }
}
