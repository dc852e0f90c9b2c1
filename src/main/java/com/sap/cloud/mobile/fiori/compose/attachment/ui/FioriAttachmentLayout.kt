/*
 * Lays out a set of attachments with Compose, as a header with a list/grid toggle, a grid, or a
 * list. The composables take FioriAttachmentLayout instances and read padding, spacing and header
 * styles from their abstract getters on each composition. gridLayout turns those metrics into a
 * column count, clamped paddings and spacings, then builds either a lazy grid or eager rows.
 * listLayout does the same for a lazy or eager list. The lazy containers seed their state from a
 * shared scroll-position pair and write it back when they leave composition, so the next lazy
 * container starts where the last one stopped.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import com.sap.cloud.mobile.fiori.compose.common.HeaderActionIcon
import com.sap.cloud.mobile.fiori.compose.common.HeaderLayoutStyles
import com.sap.cloud.mobile.fiori.compose.common.headerLayoutStyles
import headertext.HeaderText

/**
 * Abstract source of layout metrics: subclasses implement the composable getters, and the
 * companion's composables receive instances as colors, layout or headerLayout and read them while
 * composing.
 */
abstract class FioriAttachmentLayout {
    companion object {
        @Composable
        fun attachmentMenu(
            viewModeType: MutableState<FioriAttachmentViewModeType>,
            owner: androidx.lifecycle.a_2,
            itemArray: ArrayList<Any?>,
            selectedItems: MutableState<List<FioriAttachmentItem>?>,
            launcher: androidx.activity.compose.j,
            onAttachmentAdded: (FioriAttachmentItem) -> Unit,
            colors: FioriAttachmentLayout,
            layout: FioriAttachmentLayout,
            headerLayout: FioriAttachmentLayout,
        ) {
            val scope = rememberCoroutineScope()
            BoxWithConstraints {
            }
        }

        @Composable
        fun attachmentItem(
            viewModeType: FioriAttachmentViewModeType,
            item: FioriAttachmentItem,
            colors: FioriAttachmentLayout,
        ) {
            // The !! check raises NullPointerException when the item carries no file.
            item.file!!
            // No item file is available to render the item with.
            throw NullPointerException("itemFile")
        }

        /**
         * Builds the header: it derives header styles from headerLayout.getColors(), chooses an
         * optional description and an optional view-mode icon, and hands FioriHeader a click
         * lambda that flips the shared viewModeType between LIST and GRID.
         */
        @Composable
        fun header(
            allowsDownload: Boolean,
            title: String,
            description: String,
            allowsSlideShow: Boolean,
            attachmentCount: Int,
            viewModeType: MutableState<FioriAttachmentViewModeType>,
            selectedItems: MutableState<List<FioriAttachmentItem>?>,
            mediaClicked: () -> Unit,
            colors: FioriAttachmentLayout,
            styles: FioriAttachmentLayout,
            headerLayout: FioriAttachmentLayout,
            removable: Boolean,
            layout: FioriAttachmentLayout,
        ) {
            val showMenu = remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            // rememberSaveable keeps the flag across recreation, but the assignment below
            // overwrites it on every composition.
            val enableAddButton = rememberSaveable { mutableStateOf(true) }
            // Adding is only possible below the maximum number of attachments.
            enableAddButton.value = if (attachmentCount < rememberUpdatedState(Int.MAX_VALUE).value) {
                rememberUpdatedState(true).value
            } else {
                false
            }
            // contentPadding is queried with null, true and false, and the three results go to
            // headerLayoutStyles positionally in that order, ahead of the text styles and flags.
            val padding = headerLayout.getColors().contentPadding(null).value
            val expandedPadding = headerLayout.getColors().contentPadding(true).value
            val collapsedPadding = headerLayout.getColors().contentPadding(false).value
            val titleStyle = headerLayout.getColors().titleStyle
            val subtitleStyle = headerLayout.getColors().subtitleStyle
            val addEnabled = enableAddButton.value
            val isEnabled = rememberUpdatedState(headerLayout.getColors().isEnabled).value
            val headerStyles = headerLayoutStyles(
                padding,
                expandedPadding,
                collapsedPadding,
                titleStyle,
                subtitleStyle,
                addEnabled,
                isEnabled,
            )
            // A minimum height of 0.dp places no real lower bound, so the header takes the height
            // its content needs.
            val modifier = Modifier.heightIn(min = rememberUpdatedState(0.dp).value)
            // The description is shown only when downloads and slide shows are both allowed; in
            // every other case the header gets null.
            val headerDescription = if (allowsDownload && allowsSlideShow) {
                HeaderText(62, null, description, null, false)
            } else {
                null
            }
            // The view mode toggle is offered only when there are attachments to show.
            val actionIcon = if (!allowsDownload && attachmentCount > 0) {
                // The icon requires allowsDownload to be false and the description requires it to
                // be true, so the header never receives both; modes other than LIST and GRID get
                // no icon either.
                if (viewModeType.value == FioriAttachmentViewModeType.LIST ||
                    viewModeType.value == FioriAttachmentViewModeType.GRID
                ) {
                    // Both the drawable and the content-description string are picked by the
                    // current mode, so they change together whenever the mode flips.
                    HeaderActionIcon(
                        if (viewModeType.value == FioriAttachmentViewModeType.LIST) 2131232162 else 2131231157,
                        10,
                        0L,
                        null,
                        stringResource(
                            if (viewModeType.value == FioriAttachmentViewModeType.LIST) 2132017304 else 2132017314
                        ),
                    )
                } else {
                    null
                }
            } else {
                null
            }
            FioriHeader(
                title,
                headerDescription,
                actionIcon,
                {
                    // Writing the shared MutableState makes whoever reads viewModeType recompose
                    // with the new mode; any other mode value is left untouched by a click.
                    if (viewModeType.value == FioriAttachmentViewModeType.LIST) {
                        viewModeType.value = FioriAttachmentViewModeType.GRID
                    } else if (viewModeType.value == FioriAttachmentViewModeType.GRID) {
                        viewModeType.value = FioriAttachmentViewModeType.LIST
                    }
                },
                null,
                null,
                headerStyles,
                modifier,
                removable,
                title,
            )
        }

        @Composable
        fun gridItemAt(
            index: Int,
            items: List<FioriAttachmentItem>,
            colors: FioriAttachmentLayout,
        ) {
            // index must lie in 0 until items.size, or the lookup throws
            // IndexOutOfBoundsException; callers pass lazy grid indices or indexOf results.
            val item = items[index]
            attachmentItem(FioriAttachmentViewModeType.GRID, item, colors)
            throw NullPointerException()
        }

        /**
         * Computes the column layout, then turns item padding, content padding and spacing into
         * grid padding and gaps, each clamped at zero. With isDest it shows every item in a lazy
         * grid that restores scrolling; otherwise it builds plain rows limited to maxItems.
         */
        @Composable
        fun gridLayout(
            isDest: Boolean,
            items: List<FioriAttachmentItem>,
            maxItems: Int?,
            onItemClick: (FioriAttachmentItem) -> Unit,
            scrollPosition: MutableState<Pair<Int, Int>>,
            itemAction: (Any?, Any?, Any?, Any?) -> Unit,
            colors: FioriAttachmentLayout,
            layout: FioriAttachmentLayout,
            headerLayout: FioriAttachmentLayout,
        ) {
            // This value is 0, so the width-based search runs; a positive count would instead
            // split the width evenly among that many columns.
            val columnCount = rememberUpdatedState(0).value
            // The direction is fixed to Ltr, so start/end paddings resolve to left/right whatever
            // the device locale.
            val direction = LayoutDirection.Ltr
            val gridColumns = if (columnCount <= 0) {
                // For example, a 360dp screen with 16dp item padding on both sides leaves 328dp.
                val availableWidth = LocalConfiguration.current.screenWidthDp.dp -
                    layout.getItemPadding().value.calculateRightPadding(direction) -
                    layout.getItemPadding().value.calculateLeftPadding(direction)
                var itemWidth = 0.dp
                var count = 1
                // Searches up to 20 columns for the first count whose item width reaches the minimum.
                while (true) {
                    // Once 20 counts have been tried without stopping, the search falls back to
                    // one column while itemWidth keeps the last computed width.
                    if (count >= 21) {
                        count = 1
                        break
                    }
                    // The second spacing value sits between columns. With 328dp and 8dp spacing,
                    // count 2 gives (328 - 8) / 2 = 160dp, and count 20 gives (328 - 152) / 20 =
                    // 8.8dp.
                    itemWidth = (availableWidth - (count - 1) * layout.getSpacing().value.second) / count
                    // The loop stops at the first count whose width is at or below this bound, and
                    // that count is the result.
                    if (itemWidth <= rememberUpdatedState(0.dp).value) {
                        break
                    }
                    count++
                }
                GridColumnInfo(count, itemWidth)
            } else {
                GridColumnInfo(
                    columnCount,
                    (LocalConfiguration.current.screenWidthDp.dp -
                        layout.getItemPadding().value.calculateRightPadding(direction) -
                        layout.getItemPadding().value.calculateLeftPadding(direction) -
                        layout.getSpacing().value.second * (columnCount - 1)) / columnCount,
                )
            }
            // The item padding is taken out of the outer padding and the spacing.
            var start = layout.getItemPadding().value.calculateStartPadding(direction) -
                layout.getContentPadding().value.calculateStartPadding(direction)
            // PaddingValues rejects negative sides, so each difference is clamped; item start 16dp
            // minus content start 24dp gives -8dp, which becomes 0dp.
            if (start < 0.dp) {
                start = 0.dp
            }
            var end = layout.getItemPadding().value.calculateEndPadding(direction) -
                layout.getContentPadding().value.calculateEndPadding(direction)
            if (end < 0.dp) {
                end = 0.dp
            }
            var bottom = layout.getItemPadding().value.calculateBottomPadding() -
                layout.getContentPadding().value.calculateBottomPadding()
            if (bottom < 0.dp) {
                bottom = 0.dp
            }
            var top = layout.getItemPadding().value.calculateTopPadding() -
                layout.getContentPadding().value.calculateTopPadding()
            if (top < 0.dp) {
                top = 0.dp
            }
            val contentPadding = PaddingValues(start = start, top = top, end = end, bottom = bottom)
            // The first spacing value is the horizontal gap, reduced by both horizontal content
            // paddings; for example, 16dp - 4dp - 4dp gives 8dp, and a negative result becomes 0dp
            // below.
            val horizontalSpacing = layout.getSpacing().value.first -
                layout.getContentPadding().value.calculateStartPadding(direction) -
                layout.getContentPadding().value.calculateEndPadding(direction)
            val horizontalArrangement = Arrangement.spacedBy(if (horizontalSpacing < 0.dp) 0.dp else horizontalSpacing)
            // The vertical gap works the same way, from the second spacing value minus the top and
            // bottom content paddings.
            val verticalSpacing = layout.getSpacing().value.second -
                layout.getContentPadding().value.calculateTopPadding() -
                layout.getContentPadding().value.calculateBottomPadding()
            val verticalArrangement = Arrangement.spacedBy(if (!(verticalSpacing < 0.dp)) verticalSpacing else 0.dp)
            val columns = gridColumns.columnCount
            if (isDest) {
                // The grid starts at the saved first visible index and offset, so a new grid
                // reopens at the stored position.
                val gridState = rememberLazyGridState(scrollPosition.value.first, scrollPosition.value.second)
                // With the Unit key, the effect is set up once per entry into composition, and
                // onDispose stores the current index and offset for the next lazy state to read.
                DisposableEffect(Unit) {
                    onDispose {
                        scrollPosition.value =
                            Pair(gridState.firstVisibleItemIndex, gridState.firstVisibleItemScrollOffset)
                    }
                }
                LazyVerticalGrid(
                    columns = GridCells.Fixed(columns),
                    modifier = Modifier.semantics {
                        // Row count is a ceiling division; 7 items in 3 columns give (7 + 2) / 3 =
                        // 3 rows.
                        collectionInfo = CollectionInfo(
                            rowCount = (items.size + gridColumns.columnCount - 1) / gridColumns.columnCount,
                            columnCount = gridColumns.columnCount,
                        )
                    },
                    state = gridState,
                    contentPadding = contentPadding,
                    verticalArrangement = verticalArrangement,
                    horizontalArrangement = horizontalArrangement,
                ) {
                    // The lazy path shows every item, because maxItems is read only by the eager
                    // path.
                    items(items.size) { index ->
                        gridItemAt(index, items, colors)
                    }
                }
            } else if (maxItems != null && maxItems <= 0) {
                // Nothing is shown when no items are allowed.
            } else {
                // When maxItems is below the item count, only that many items are kept; 10 items,
                // maxItems 4 and 3 columns give rows [0, 1, 2] and [3].
                val rows = if (maxItems != null && maxItems < items.size) {
                    items.subList(0, maxItems).chunked(columns)
                } else {
                    items.chunked(columns)
                }
                // The width is shared by partial rows; with Ltr the left padding equals the start
                // padding, so 328dp, 3 columns and 8dp gaps give (328 - 16) / 3 = 104dp.
                val itemWidth = (LocalConfiguration.current.screenWidthDp.dp -
                    contentPadding.calculateLeftPadding(direction) -
                    contentPadding.calculateEndPadding(direction) -
                    (columns - 1) * horizontalArrangement.spacing) / columns
                // The Column applies the clamped paddings itself, since these plain rows have no
                // lazy contentPadding to carry them.
                Column(
                    modifier = Modifier.padding(
                        start = contentPadding.calculateStartPadding(direction),
                        top = top,
                        end = contentPadding.calculateEndPadding(direction),
                        bottom = bottom,
                    ),
                    verticalArrangement = verticalArrangement,
                    horizontalAlignment = Alignment.Start,
                ) {
                    for (row in rows) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = horizontalArrangement,
                            verticalAlignment = Alignment.Top,
                        ) {
                            for (item in row) {
                                // Full rows share the width, the last row keeps the computed item width.
                                val itemModifier = if (row.size == columns) {
                                    Modifier.weight(1.0f)
                                } else {
                                    Modifier.width(itemWidth)
                                }
                                Box(modifier = itemModifier, contentAlignment = Alignment.TopStart) {
                                    // indexOf returns the first equal element, so two items that
                                    // compare equal both resolve to the first one's index.
                                    gridItemAt(items.indexOf(item), items, colors)
                                }
                            }
                        }
                    }
                }
            }
        }

        @Composable
        fun listItem(
            item: FioriAttachmentItem,
            colors: FioriAttachmentLayout,
            layout: FioriAttachmentLayout,
        ) {
            val scope = rememberCoroutineScope()
            val expanded = remember { mutableStateOf(false) }
            // Only the vertical parts of the item padding are applied; horizontal item padding is
            // not used here.
            Row(
                modifier = Modifier.fillMaxWidth().padding(
                    top = layout.getItemPadding().value.calculateTopPadding(),
                    bottom = layout.getItemPadding().value.calculateBottomPadding(),
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                attachmentItem(FioriAttachmentViewModeType.LIST, item, colors)
                throw NullPointerException()
            }
        }

        /**
         * With isLazy, shows every item in a LazyColumn that saves and restores its scroll
         * position through scrollPosition; otherwise it composes rows directly, limited by
         * maxItems.
         */
        @Composable
        fun listLayout(
            items: List<FioriAttachmentItem>,
            isCompact: Boolean,
            isLazy: Boolean,
            maxItems: Int?,
            onItemClick: (FioriAttachmentItem) -> Unit,
            scrollPosition: MutableState<Pair<Int, Int>>,
            itemAction: (Any?, Any?, Any?, Any?, Any?) -> Unit,
            colors: FioriAttachmentLayout,
            layout: FioriAttachmentLayout,
            headerLayout: FioriAttachmentLayout,
        ) {
            if (isLazy) {
                // The list is seeded from the same kind of index/offset pair that the grid uses.
                val listState = rememberLazyListState(scrollPosition.value.first, scrollPosition.value.second)
                // onDispose writes the position back when the list leaves composition, so the next
                // lazy state created from scrollPosition starts there.
                DisposableEffect(Unit) {
                    onDispose {
                        scrollPosition.value =
                            Pair(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset)
                    }
                }
                // The fixed test tag lets UI tests find the list node.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth().testTag("FIORI_ATTACHMENT_LIST"),
                    state = listState,
                ) {
                    items(items.size) { index ->
                        listItem(items[index], colors, layout)
                    }
                }
            } else if (maxItems != null && maxItems <= 0) {
                // Nothing is shown when no items are allowed.
            } else {
                // For 5 items, maxItems 3 yields indices 0, 1 and 2, while maxItems 8 or null
                // yields all of 0 to 4.
                val range = if (maxItems != null && maxItems <= items.size) {
                    0 until maxItems
                } else {
                    items.indices
                }
                for (index in range) {
                    listItem(items[index], colors, layout)
                }
            }
        }
    }

    @Composable
    abstract fun getItemCount(): MutableState<*>

    /**
     * Item padding: gridLayout subtracts content padding from it for grid padding, and listItem
     * uses its top and bottom values.
     */
    @Composable
    abstract fun getItemPadding(): MutableState<PaddingValues>

    /**
     * Content padding is subtracted from the item padding and from both spacings in gridLayout.
     */
    @Composable
    abstract fun getContentPadding(): MutableState<PaddingValues>

    /**
     * Spacing pair: gridLayout uses first for horizontal gaps and second for vertical gaps and for
     * the column search.
     */
    @Composable
    abstract fun getSpacing(): MutableState<Pair<Dp, Dp>>

    /**
     * Header metrics: contentPadding by state, title and subtitle styles, and isEnabled; header
     * reads these from its headerLayout argument.
     */
    @Composable
    abstract fun getColors(): HeaderLayoutStyles
}
