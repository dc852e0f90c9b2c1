package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block, used to clear the headline's semantics.
internal val ContinuousBaselinesClearSemantics: SemanticsPropertyReceiver.() -> Unit = {}
