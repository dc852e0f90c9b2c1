package com.sap.cloud.mobile.fiori.compose.sort.model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * A sort option of a sort/filter dialog: whether it is the applied sort ([selected]) and the one
 * picked in the dialog ([isLocallySelected]), its [title] and [icon]. (`SortOption2.java` is a Java
 * view of it over an obfuscated base class.)
 */
data class SortOption(
    val selected: Boolean,
    val isLocallySelected: Boolean,
    val title: String?,
    val icon: FioriIcon,
)
