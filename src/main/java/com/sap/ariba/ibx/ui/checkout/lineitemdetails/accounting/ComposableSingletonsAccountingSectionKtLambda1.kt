/*
 * Draws the accounting section's title as one SimpleText, padded by the vertical and horizontal
 * dimensions set aside for that section. The title string and both paddings come from resources,
 * so they follow the active configuration, and the two theme values after the text are passed
 * straight to SimpleText.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails.accounting

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.SimpleText
import com.sap.cloud.mobile.fiori.compose.theme.j

internal object ComposableSingletonsAccountingSectionKtLambda1 {
    @Composable
    fun invoke() {
        SimpleText(
            Modifier.padding(vertical = dimensionResource(R.dimen.accounting_section_padding_vertical), horizontal = dimensionResource(R.dimen.accounting_section_padding_horizontal)),
            stringResource(R.string.accounting_section_title),
            j.c().o1,
            j.c().r,
        )
    }
}
