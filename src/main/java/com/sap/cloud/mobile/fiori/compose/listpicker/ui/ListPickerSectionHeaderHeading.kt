/*
 * Semantics block that marks the node as a heading for accessibility services; as a singleton
 * object it holds no state and can be shared.
 */
package com.sap.cloud.mobile.fiori.compose.listpicker.ui

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

private object ListPickerSectionHeaderHeading : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver[SemanticsProperties.Heading] = Unit
    }
}
