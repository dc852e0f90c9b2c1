package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.sap.cloud.mobile.fiori.compose.common.SemanticsBlock as ActionListener

/**
 * Passes title to the content description for the given semantics receiver.
 */
private class FioriHeaderRegularSemantics4(val title: String) : ActionListener { override fun invoke(receiver: SemanticsPropertyReceiver) { receiver.contentDescription = title } }
