package com.sap.cloud.mobile.fiori.compose.button.ui

/** A FAB's menu state as its toggles hold it: [ButtonType.primary] (collapsed) or [ButtonType.secondary] (expanded). */
typealias FabState = ButtonType
