/*
 * Pairs a card icon with the callback it runs, keeping the callback private behind getAction.
 */
package com.sap.cloud.mobile.fiori.compose.card.model

import callback.ActionCallback

class IconActionButton (
    val icon: CardIcon,
    private val action: ActionCallback
) {
    fun getAction(): ActionCallback {
        return action
    }

    /**
     * Combines icon then action as 31 * icon hash + action hash, matching equals, which compares
     * both.
     */
    override fun hashCode(): Int {
        var result = icon.hashCode()
        result = 31 * result + action.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconActionButton) return false
        if (icon != other.icon) return false
        if (action != other.action) return false
        return true
    }

    override fun toString(): String {
        return "IconActionButton(icon=$icon, action=$action)"
    }


}
