/*
 * A zero-argument ListCardAction that sets the shared menuExpandedState to true.
 * OverflowActionCloseLambda and OverflowItemClickLambda set it back to false.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCardAction as ActionCallback
import kotlin.jvm.internal.Lambda

internal class OverflowActionOpenLambda(
    val menuExpandedState: MutableState<Boolean>
) : Lambda<Any?>(0), ActionCallback {

        override fun invoke(): Any? {
            menuExpandedState.value = true
            return Unit
        }

}
