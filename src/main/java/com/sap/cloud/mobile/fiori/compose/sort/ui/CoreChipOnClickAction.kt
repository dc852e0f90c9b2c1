/*
 * A no-argument action over a local list of sort/filter items. The !! on that null list throws
 * NullPointerException on every call.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterItem
import com.sap.cloud.mobile.fiori.compose.sort.model.SwitchFilterCell

internal class CoreChipOnClickAction : () -> Unit {

    override fun invoke() {
        val items: List<SortFilterItem>? = null
        if (items!!.size > 0) {
            for (item in items) {
                val isSwitch = item is SwitchFilterCell
            }
        }
        throw NullPointerException()
    }
}
