package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.CardOverflowMenu

/** The main header's overflow action: the cards' overflow button and menu of [items]. */
@Composable
internal fun MainHeaderOverflowAction(items: List<MenuItem>) {
    CardOverflowMenu(items)
}
