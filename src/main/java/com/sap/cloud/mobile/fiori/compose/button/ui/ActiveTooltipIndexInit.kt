package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.mutableIntStateOf

/** Creates the state holding the active tooltip index, starting at -1. */
internal class ActiveTooltipIndexInit : () -> Any {
    override fun invoke(): Any {
        // Item indices from forEachIndexed are 0 or more, so -1 matches no item at the start.
        return mutableIntStateOf(-1)
    }

    companion object {
        val instance = ActiveTooltipIndexInit()
    }
}
