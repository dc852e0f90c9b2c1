/*
 * Renders one product row as a Fiori object cell followed by content supplied by the caller, and
 * works out the short status text shown in the cell's description. The adapter calls
 * itemStatusLabel first and passes its result into LineItem as statusLabel.
 */
package com.sap.ariba.ibx.ui.lineitem.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.components.ObjectCell
import com.sap.ariba.ibx.ui.compose.components.buildAvatarModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.theme.j

/**
 * Maps the name to the headline, price to the subheadline, quantity to the footnote and
 * statusLabel to the description. A non-null onClick both handles taps and turns on cell clicking.
 */
@Composable
fun LineItem(
    thumbnailUrl: String?,
    modifier: Modifier = Modifier,
    productName: String,
    price: String?,
    statusLabel: String?,
    quantity: Int? = null,
    onClick: (() -> Unit)?,
    content: @Composable () -> Unit = {},
) {
    // Kept across recompositions and starts as false, so the cell shows no read indicator.
    val displayReadIndicator = remember { mutableStateOf(false) }
    val imageModel = buildAvatarModel(LocalContext.current, thumbnailUrl)
    // A null quantity gives no footnote; a quantity of 3 gives the quantity_with_value string
    // formatted with 3.
    val quantityText = quantity?.let {
        stringResource(R.string.quantity_with_value, it)
    }

    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        ObjectCell(
            cellData = FioriObjectCellData(
                headline = productName,
                avatar = imageModel,
                subheadline = price,
                footnote = quantityText,
                description = statusLabel,
                tags = listOf(),
                cellClickable = onClick != null,
                enabled = true,
                displayReadIndicator = displayReadIndicator,
            ),
            modifier = modifier.padding(top = dimensionResource(id = R.dimen.spacing_normal)),
            textStyles = FioriObjectCellDefaults.cellTextStyles(
                subheadlineStyle = j.c().k1
            ),
            onClick = onClick
        )
        // Placed after the cell in the same Column, so any extra content appears beneath it.
        content()
    }
}

@Composable
fun itemStatusLabel(
    isNonCatalog: Boolean,
    isMandatory: Boolean,
    isPunchOutItem: Boolean,
    minimumQuantity: Int,
): String? =
    when {
        // The checks run in order and the first match wins, so a non-catalog item with a minimum
        // quantity of 5 shows only the non-catalog label.
        isNonCatalog -> stringResource(R.string.item_status_non_catalog)
        // Only minimums above 1 produce a label, so a minimum of 0 or 1 falls through. A mandatory
        // item with a minimum of 3 shows the minimum-quantity text rather than the mandatory text.
        minimumQuantity > 1 -> stringResource(R.string.minimum_quantity_count, minimumQuantity)
        isMandatory -> stringResource(R.string.item_status_mandatory)
        // When none of these cases apply, the result is null and the cell shows no description.
        isPunchOutItem -> stringResource(R.string.punchout_item)
        else -> null
    }
