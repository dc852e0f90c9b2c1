package com.sap.cloud.mobile.fiori.compose.dropdownmenu

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.core.DataHolder2

internal class FioriDropdownMenuKtFioriDropdownMenuItem7(
    private val item: FioriMenuItem,
    private val holder: DataHolder2,
) : @Composable () -> Unit {
    @Composable
    override fun invoke(
    ) {
        // Trailing text uses the holder.secondary style, not the main item text style.
        Text(
            item.trailingText,
            style = holder.secondary
        )
    }
}
