package com.sap.cloud.mobile.fiori.compose.card.model

import callback.ActionCallback
import androidx.compose.ui.graphics.Color

/**
 * MenuItem data
 *
 */
data class MenuItem(
    /**
     * Text of the menu item.
     */
    val text: String,

    /**
     * Optional text color of the menu item.
     */
    val textColor: Color? = null,

    /**
     * Optional icon of the menu item.
     */
    val icon: CardIcon? = null,

    /**
     * Action that should be triggered when clicking on the menu item.
     */
    val action: ActionCallback,

) : java.io.Serializable
