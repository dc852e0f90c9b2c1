/*
 * Opens the text sheet with a description. It copies the cell's description into sheetText before
 * setting isSheetVisible to true.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.runtime.MutableState
import app.ui.model.DescriptionObjectCell

internal class ShowDescriptionAction(
    private val descriptionCell: DescriptionObjectCell,
    private val sheetText: MutableState<String>,
    private val isSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        sheetText.value = descriptionCell.description
        isSheetVisible.value = true
    }
}
