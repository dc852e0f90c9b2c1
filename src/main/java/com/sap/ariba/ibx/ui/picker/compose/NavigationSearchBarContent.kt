/*
 * Draws a tinted icon whose picture and accessibility text both follow the selection state, using
 * the caller's modifier and colour.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R

@Composable
internal fun NavigationSearchBarContent(
    hasSelection: Boolean,
    items: List<*>,
    modifier: Modifier,
    color: Color
) {
    Icon(
        painter = painterResource(
            id = if (hasSelection && items.isNotEmpty()) {
                R.drawable.productive_multi_select
            } else {
                R.drawable.overflow
            }
        ),
        contentDescription = stringResource(
            id = if (hasSelection) {
                R.string.search_categories
            } else {
                R.string.categories
            }
        ),
        modifier = modifier,
        tint = color
    )
}
