/*
 * Holds items and modifier. When invoked as no-argument composable content, it passes both
 * unchanged to ObjectCardColumn.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection

internal class ObjectCardColumnLambda3(
    val items: List<ObjectCardDataCustomStyleForCollection>,
    val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ObjectCardColumn(items, modifier)
    }
}
