package com.sap.cloud.mobile.fiori.compose.navigation.model

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Data class representing FioriNavigationRail header */
data class FioriNavigationRailHeader(
    val headerType: HeaderType,
    val profileAlignment: HeaderProfileAlignment = HeaderProfileAlignment.TOP,
    val profileInitial: String? = null,
    val profileAvatar: Any? = null,
    val floatingActionButton: @Composable ColumnScope.() -> Unit = {},
)
