/*
 * Creates a SwitchFilterCell for a StateInitializer, with the title and the flags true and false
 * set in the call and the listener passed in at construction.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import callback.ActionListener
import com.sap.cloud.mobile.fiori.compose.sort.model.StateInitializer as ActionCallback

internal class SwitchFilterCellProvider(private val changeListener: ActionListener) : ActionCallback {
    override fun invoke(): Any {
        return SwitchFilterCell("Subscribe to Update", true, false, changeListener)
    }
}
