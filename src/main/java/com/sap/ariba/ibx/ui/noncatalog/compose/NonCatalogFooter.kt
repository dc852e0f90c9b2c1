/*
 * Lays out the non-catalog form's add-to-cart button, with its width chosen by device type.
 */
package com.sap.ariba.ibx.ui.noncatalog.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton

/** The non-catalog form's footer: its add-to-cart button, full width on phones and of bounded width on tablets. */
@Composable
fun NonCatalogFooter(isTablet: Boolean, onAddToCart: () -> Unit) {
    // Width is bounded before padding is added, so the padding falls inside the bound: on a wide
    // tablet the button's outer box is at most 480dp and its body 448dp after 16dp on each side.
    val width = if (isTablet) Modifier.widthIn(max = 480.dp) else Modifier.fillMaxWidth()
    FioriFilledButton(
        modifier = width.padding(16.dp),
        config = ButtonConfig(label = stringResource(R.string.add_to_cart)),
        onClick = onAddToCart,
    )
}
