/*
 * Singleton composable that draws the map_drawing_tools drawable as a Material 3 Icon, with the
 * localized filter string as its description and tinted with j.c().p.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.theme.j

internal object SearchViewIconTwo : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Icon(painterResource(R.drawable.map_drawing_tools), stringResource(R.string.filter), tint = j.c().p)
    }
}
