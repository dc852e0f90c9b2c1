package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The function types the header semantics and flow row placement lambdas implement (imported as `functions.ActionListener`). */
internal typealias SemanticsBlock = (SemanticsPropertyReceiver) -> Unit
internal typealias PlacementBlock = (Placeable.PlacementScope) -> Unit
