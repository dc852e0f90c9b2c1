package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import typography.MenuTextStyles as DataHolder2

internal class FioriDropdownMenuKtFioriDropdownMenuItem7(
    private val item: FioriMenuItem,
    private val holder: DataHolder2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // Trailing text uses the menu text style, as the source form draws it.
        Text(
            item.trailingText!!,
            style = holder.textStyle
        )
    }
}
