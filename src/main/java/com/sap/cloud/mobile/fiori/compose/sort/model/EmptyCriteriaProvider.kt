/*
 * Gives a new snapshot state list copied from the criteria list it was built with, on every
 * invocation of this StateInitializer.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.toMutableStateList
import filtering.ActionState
import com.sap.cloud.mobile.fiori.compose.sort.model.StateInitializer as ActionCallback

internal class EmptyCriteriaProvider(private val emptyCriteria: List<ActionState>) : ActionCallback {
    override fun invoke(): Any = emptyCriteria.toMutableStateList()
}
