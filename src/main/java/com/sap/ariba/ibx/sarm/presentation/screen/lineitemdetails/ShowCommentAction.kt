/*
 * Opens the text sheet with a comment. It copies the comment text into sheetText and then sets
 * isSheetVisible, so the text is in place when the sheet shows.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.runtime.MutableState
import app.ui.model.CommentItemCell

internal class ShowCommentAction(
    private val comment: CommentItemCell,
    private val sheetText: MutableState<String>,
    private val isSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        sheetText.value = comment.data.comment
        isSheetVisible.value = true
    }
}
