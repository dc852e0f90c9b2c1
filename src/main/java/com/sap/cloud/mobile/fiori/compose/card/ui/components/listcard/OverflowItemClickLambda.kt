/*
 * A zero-argument ListCardAction for one overflow menu item: it runs the item's action and then
 * closes the menu.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem as MenuItem2
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCardAction as ActionCallback
import kotlin.jvm.internal.Lambda

internal class OverflowItemClickLambda(
    val action: MenuItem2,
    val menuExpandedState: MutableState<Boolean>
) : Lambda<Any?>(0), ActionCallback {

        override fun invoke(): Any? {
            // The action runs before the menu closes, so if the action throws, menuExpandedState
            // stays true.
            action.action.invoke()
            menuExpandedState.value = false
            return Unit
        }

}
