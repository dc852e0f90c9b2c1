/*
 * Semantics block that sets the node's contentDescription to the string captured at construction,
 * for accessibility services to read.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal class FioriProfileInitialContentDescription(
    private val contentDescription: String
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(it: SemanticsPropertyReceiver) {
        it.contentDescription = contentDescription
    }
}
