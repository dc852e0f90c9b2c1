package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

// Empty semantics block, used to clear an icon's semantics.
internal val StatusSemantic: SemanticsPropertyReceiver.() -> Unit = {}
