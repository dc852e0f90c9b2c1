/*
 * Renders one lazy-list row by matching the cell at the given index to its composable. Description
 * and comment cells get click actions that write into the shared sheetText and isSheetVisible
 * states, which opens the text sheet. Show-more cells pass their section along with onShowMore.
 * Loading, empty and more-comment cells render fixed widgets. The when branches test types in
 * order, and the first match wins. Object cells are matched by equality.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import cells.CategoryOptions
import app.ui.model.CellItemBase
import app.ui.model.CommentItemCell
import cells.CommentLoadingCell
import app.ui.model.CommentUiModel
import app.ui.model.DescriptionObjectCell
import app.ui.model.HeaderCell
import cells.LinkList
import cells.LoadingCardCell
import cells.NoCommentCell
import app.ui.model.SectionHeaderCell
import cells.ShowMoreCommentCell
import com.sap.ariba.ibx.sarm.presentation.common.CommentItem
import com.sap.ariba.ibx.sarm.presentation.common.CommentLoadingProgress
import com.sap.ariba.ibx.sarm.presentation.common.GreenFioriKeyValueCell
import com.sap.ariba.ibx.sarm.presentation.common.LoadingCard
import com.sap.ariba.ibx.sarm.presentation.common.NoCommentItem
import com.sap.ariba.ibx.sarm.presentation.common.ObjectHeader
import com.sap.ariba.ibx.sarm.presentation.common.resolveText
import com.sap.ariba.ibx.sarm.presentation.model.Section
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.a_2
import com.sap.cloud.mobile.fiori.compose.navigation.ui.e_2
import keyvalue.KeyValueData

internal class LineItemRowContent(
    private val items: List<CellItemBase>,
    private val onShowMore: (Section) -> Unit,
    private val onDescriptionClick: () -> Unit,
    private val sheetText: MutableState<String>,
    private val isSheetVisible: MutableState<Boolean>,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside items throws, but LineItemListBuilder only passes indexes below
        // items.size. A cell of any type not listed renders nothing.
        when (val current = items[index]) {
            is HeaderCell -> ObjectHeader(current.headerData)
            is SectionHeaderCell -> {
                // Fiori section header with the resolved title
                e_2.n(resolveText(current.text), null, 0L, null, null, currentComposer, 0)
            }
            is DescriptionObjectCell -> {
                // remember keyed on the cell keeps one action instance per cell. A new action is
                // built only when the cell changes.
                DescriptionCell(
                    description = current.description,
                    onClick = remember(current) { ShowDescriptionAction(current, sheetText, isSheetVisible) },
                )
            }
            is CommentItemCell -> {
                    // Uses the same keyed remember as the description cell. A tap puts the comment
                    // text into the sheet and shows it.
                    CommentItem(
                        item = current.data,
                        onClick = remember(current) { ShowCommentAction(current, sheetText, isSheetVisible) },
                    )
            }
            is LinkList -> {
                    // Fiori key/value cell
                    a_2.b(
                        null,
                        KeyValueData(resolveText(current.key), resolveText(current.value)),
                        false,
                        null,
                        currentComposer,
                        64,
                        29,
                    )
            }
            is CategoryOptions -> {
                    GreenFioriKeyValueCell(current.key, current.value)
            }
            is CommentUiModel -> {
                    // The section comes from this cell, so each show-more button targets its own
                    // section.
                    ShowMoreButton(current.section, onShowMore)
            }
            // Loading, empty-comment and loading-card cells are singletons matched by equality,
            // and each renders a widget that takes no arguments.
            CommentLoadingCell -> {
                    CommentLoadingProgress()
            }
            LoadingCardCell -> {
                    LoadingCard()
            }
            NoCommentCell -> {
                    NoCommentItem()
            }
            ShowMoreCommentCell -> {
                    ShowMoreCommentButton(onDescriptionClick)
            }
            else -> Unit
        }
    }
}
