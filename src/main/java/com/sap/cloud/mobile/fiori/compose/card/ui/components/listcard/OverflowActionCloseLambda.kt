/*
 * A zero-argument ListCardAction that sets the shared menu-expanded state to false. It is the
 * counterpart of OverflowActionOpenLambda, which sets such a state to true.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCardAction as ActionCallback
import kotlin.jvm.internal.Lambda

internal class OverflowActionCloseLambda(
    val menuExpandedState: MutableState<Boolean>
) : Lambda<Any?>(0), ActionCallback {

        override fun invoke(): Any? {
            menuExpandedState.value = false
            return Unit
        }

}
