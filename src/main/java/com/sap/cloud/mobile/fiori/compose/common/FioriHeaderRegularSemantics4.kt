package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.u_2
import functions.ActionListener

/**
 * Passes title to u_2.m for the given semantics receiver.
 */
private class FioriHeaderRegularSemantics4(val title: String) : ActionListener { override fun invoke(receiver: SemanticsPropertyReceiver) { u_2.m(receiver, title) } }
