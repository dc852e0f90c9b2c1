package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

/**
 * A stateless object, so one shared instance serves every caller. Its body is the single invisibleToUser
 * call.
 */
internal object CardFooterSemantics1 : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.invisibleToUser()
    }
}
