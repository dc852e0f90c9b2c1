/*
 * Semantics lambda that holds a constraint set and, when invoked, passes the receiving semantics
 * scope together with that set to q_2.a; it sets no properties directly.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.o_2
import androidx.constraintlayout.compose.q_2
import kotlin.jvm.internal.Lambda

/** Semantics block of the avatar system's ConstraintLayout. */
class AvatarSystemSemantics(val constraintSet: o_2) : Lambda<Unit>(1),
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        q_2.a(receiver, constraintSet)
    }
}
