/*
 * Gives a node the Button role and the supplied string as its content description, so
 * accessibility services announce it as a button with that label.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class FlashButtonLambda2(private val contentDesc: String) :
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        receiver.contentDescription = contentDesc
    }
}
