/*
 * Renders the text held in sheetText as a full-width, padded, scrollable block inside a column
 * scope. ShowCommentAction and ShowDescriptionAction write sheetText before making the sheet
 * visible, so this shows whichever comment or description was tapped last.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.SimpleText

internal class LineItemDetailsSheetContent(
    private val sheetText: MutableState<String>,
) {
    /**
     * Declared on ColumnScope, so it can only be called from inside a column-scoped parent.
     */
    @Composable
    fun ColumnScope.Content() {
        // Scrollable column so long texts fit inside the bottom sheet
        Column(
            modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()),
        ) {
            // Reading sheetText.value here recomposes the text whenever a new comment or
            // description is set. rememberScrollState keeps the scroll position across those
            // recompositions.
            SimpleText(
                sheetText.value,
                textModifier = Modifier.fillMaxWidth().padding(
                    horizontal = dimensionResource(R.dimen.sarm_spacing_medium),
                    vertical = dimensionResource(R.dimen.sarm_sheet_text_padding_vertical),
                ),
                textStyle = FioriTheme.typography.bodyLarge,
            )
        }
    }
}
