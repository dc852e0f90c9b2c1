/*
 * Semantics block that gives the switch node the stored content description and the Switch role.
 * BaseFioriSwitchContent remembers one per description and passes it to clearAndSetSemantics.
 */
package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

internal class BaseFioriSwitchClearSemantics(
    private val contentDescription : String
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = contentDescription
        receiver.role = Role.Switch
    }
}
