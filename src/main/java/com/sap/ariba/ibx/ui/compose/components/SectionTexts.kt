package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import com.sap.ariba.ibx.R

/** A section's header line (the home's carousels), padded like the cards below it. */
@Composable
fun HeaderText(text: String, style: TextStyle = TextStyle.Default) {
    Text(
        text = text,
        style = style,
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_padding_layout_medium)),
    )
}

/** The line a section shows in place of its items when it has none. */
@Composable
fun EmptyStateText(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.common_padding_layout_medium)),
    )
}
