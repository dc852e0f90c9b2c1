/*
 * Semantics block that adds no properties; a single shared instance serves every caller.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object FioriProfileInitialEmptySemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(p1: SemanticsPropertyReceiver) = Unit
}
