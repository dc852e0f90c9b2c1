/*
 * Adapts ActionButtons to a two-argument lambda. Invoking it casts the first argument to the
 * composer and calls ActionButtons with the stored cardModel.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

/**
 * Recomposes the action buttons of the list card.
 */
internal class ActionButtonsLambda(
    val cardModel: ListCardDataHolder,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are always c_2.f0(9), whatever changed values were given.
        val updatedChanged = androidx.compose.runtime.c_2.f0(9)
        ActionButtons(
            cardModel,
            composer,
            updatedChanged
        )
        return Unit
    }

}
