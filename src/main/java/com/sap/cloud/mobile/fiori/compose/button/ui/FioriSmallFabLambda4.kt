/*
 * Draws a small FAB's icon from the captured dimensions, item and colour types: styles are
 * resolved for the SMALL type, then the item's icon is painted with its label as content
 * description.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.iconPainter
import model.FabItem

private class FioriSmallFabLambda4(
    private val dimensions: ButtonDimensions?,
    private val state: MutableState<Any?>,
    private val item: FabItem,
    private val edmTypes: EdmTypes,
) {
    @Composable
    operator fun invoke() {
        val styles = resolveStyles(dimensions = dimensions, fabType = FABTYPE.SMALL)
        val isSecondary = state.value == FabMode.SECONDARY
        Icon(
            painter = iconPainter(item.icon),
            contentDescription = item.accessibilityLabel,
            modifier = Modifier.size(
                styles.maxWidth().value,
            ),
            tint = item.icon.tint ?: edmTypes.iconColor().value,
        )
    }
}
