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
) {
    /** A header whose floating action button is [fab] (the sample data builds it so). */
    constructor(headerType: HeaderType, fab: @Composable () -> Unit) : this(headerType, floatingActionButton = { fab() })
}
