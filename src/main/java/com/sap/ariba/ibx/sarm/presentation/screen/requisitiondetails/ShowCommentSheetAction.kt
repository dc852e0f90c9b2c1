package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.MutableState
import app.ui.model.CommentListItem

/**
 * Action to show the sheet with the text of the clicked comment.
 *
 * @param item clicked comment item.
 * @param sheetText text displayed in the sheet.
 * @param sheetVisible sheet visible state.
 */
internal class ShowCommentSheetAction(
    val item: CommentListItem,
    val sheetText: MutableState<String>,
    val sheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Text is set first so it is already in place when the sheet becomes visible.
        sheetText.value = item.comment.text
        sheetVisible.value = true
    }
}
