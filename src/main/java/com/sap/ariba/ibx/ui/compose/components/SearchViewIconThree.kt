/*
 * Singleton composable that draws the grid_view drawable as a Material 3 Icon, with the localized
 * grid string as its description and tinted with j.c().p.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.theme.j

internal object SearchViewIconThree : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Icon(painterResource(R.drawable.grid_view), stringResource(R.string.grid), tint = j.c().p)
    }
}
