/*
 * Shows the comment text held in sheetText inside a sheet's column, at full width with padding
 * from dimension resources. Because sheetText.value is read during composition, a new value
 * written by the show-comment action recomposes this content with the new text.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import androidx.compose.ui.res.dimensionResource
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.SimpleText

internal class ModalSheetContent(val sheetText: MutableState<String>) {
    @Composable
    operator fun ColumnScope.invoke() {
        val text = sheetText.value
        val textStyle = FioriTheme.typography.bodyLarge

        // Vertical scrolling lets a comment taller than the sheet be read in full. The scroll
        // position is remembered across recompositions.
        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())) {
            SimpleText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.element_larger_spacing), vertical = dimensionResource(R.dimen.screen_minor_padding)),
                style = textStyle,
                text = text)
        }
    }
}
