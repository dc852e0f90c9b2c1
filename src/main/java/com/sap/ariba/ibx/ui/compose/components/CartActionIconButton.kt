/*
 * Draws the cart as a Fiori icon button, using the shopping cart drawable, a localized cart
 * description and the theme's neutral colour, and sends each tap to the given handler.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class CartActionIconButton(private val onClick: () -> Unit) : @Composable ((BoxScope) -> Unit) {
    @Composable
    override fun invoke(containsAll: BoxScope) {
        // Because remember is keyed on onClick, one CartActionIconOnClick is kept across
        // recompositions until a different handler is passed in.
        FioriIconButton(icon = FioriIcon(R.drawable.shopping_cart, contentDescription = stringResource(R.string.cart)), onClick = remember(onClick) { CartActionIconOnClick(onClick) }, colors = FioriButtonDefaults.iconButtonColors(contentColor = FioriTheme.attributes.neutralColor))
    }
}
