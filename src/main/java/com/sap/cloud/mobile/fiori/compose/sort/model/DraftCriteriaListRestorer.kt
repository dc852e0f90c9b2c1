/*
 * Rebuilds a Compose snapshot state list of ActionState criteria from a plain list handed back to
 * this StateRestorer.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.toMutableStateList
import filtering.ActionState
import com.sap.cloud.mobile.fiori.compose.sort.model.StateRestorer as ActionListener

internal object DraftCriteriaListRestorer : ActionListener {
    override fun invoke(p1: Any?): Any {
        // The cast throws on a null or non-list argument, and element types go unchecked until
        // read.
        val list = p1 as List<ActionState>
        return list.toMutableStateList()
    }
}
