/*
 * Reusable semantics block that marks the node it is applied to as an accessibility heading when
 * passed to Modifier.semantics.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

internal object FioriCalendarHeaderSubtitleSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) = semantics.heading()
}
