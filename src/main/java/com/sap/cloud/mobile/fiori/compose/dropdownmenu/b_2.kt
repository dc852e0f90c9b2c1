package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.runtime.Composable

/** The overflow menu under the short name that the app's screens call it by. */
object b_2 {
    /** The overflow button with the non-null [items]; a chosen item goes to [onItemClick]. */
    @Composable
    fun g(items: List<FioriMenuItem?>, onItemClick: (FioriMenuItem) -> Unit) =
        OverflowDropdownButton(items.filterNotNull(), onItemClick)
}
