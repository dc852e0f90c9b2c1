/*
 * Turns a list of ActionState criteria into a new Compose snapshot state list each time it is
 * invoked, as a StateInitializer.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.toMutableStateList
import filtering.ActionState
import java.util.ArrayList
import com.sap.cloud.mobile.fiori.compose.sort.model.StateInitializer as ActionCallback

internal class CriteriaListProvider(private val criteriaList: ArrayList<ActionState>) : ActionCallback {
    /**
     * toMutableStateList builds a new list, so later adds or removes on criteriaList do not reach
     * the returned list.
     */
    override fun invoke(): Any = criteriaList.toMutableStateList()
}
