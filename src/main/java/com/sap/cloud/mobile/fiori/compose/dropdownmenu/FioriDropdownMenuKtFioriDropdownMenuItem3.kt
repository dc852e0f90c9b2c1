/*
 * Click handler for one menu item. It triggers haptic feedback on the view, then passes the item
 * to onItemClick, and only after that calls onDismissRequest.
 */
package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import android.view.View
import com.sap.cloud.mobile.fiori.compose.common.triggerHapticFeedback

internal class FioriDropdownMenuKtFioriDropdownMenuItem3(
    private val view: View,
    private val onItemClick: (FioriMenuItem) -> Unit,
    private val item: FioriMenuItem,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke(

    ) {
        view.triggerHapticFeedback()
        onItemClick.invoke(item)
        onDismissRequest.invoke()
    }
}
