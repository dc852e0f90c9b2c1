/*
 * Renders the line item details screen in Compose. LineItemDetailsScreen gets the view model,
 * starts one load, and passes the collected content to LineItemDetailsResult.
 * LineItemDetailsResult picks a full-screen loader, an error view with retry, or the list.
 * LineItemDetails turns each element of the model list into lazy rows according to its type, and
 * it holds the local state of a bottom sheet that shows comment text. Refresh, retry, section
 * expansion and description taps go back up as callbacks that end in view model calls. The
 * comments button only opens the local sheet.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.lineitemdetails

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEachIndexed
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import button.ButtonContent
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Screen as AppScaffold
import com.sap.ariba.ibx.sarm.presentation.common.ErrorView
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading as LoadingIndicator
import com.sap.ariba.ibx.sarm.presentation.model.Section
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration as i
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.StatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.dimensions
import label.CardLabel as CellIcon
import status.Completed
import status.Failed
import status.HasContent
import status.Idle
import status.Loading
import app.state.NetworkOperation
import status.NoContent

/**
 * Entry composable for the screen. lineItemId is used only for the top bar. isRefreshing affects
 * only the first load, because retry always passes false and pull to refresh calls a separate view
 * model method.
 */
@Composable
internal fun LineItemDetailsScreen(
    navHostController: NavHostController,
    orderId: String,
    releaseRevisionId: String,
    lineItemId: String,
    isRefreshing: Boolean
) {
    // hiltViewModel() scopes the view model to the current navigation back stack entry, so it
    // survives recomposition.
    val viewModel: LineItemDetailsViewModel = hiltViewModel()
    // Delegated state, so the body recomposes each time uiState emits a new value.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the load starts once when the screen enters composition and not again on
    // recomposition, even if the arguments change.
    LaunchedEffect(Unit) {
        viewModel.loadLineItemDetails(orderId, releaseRevisionId, isRefreshing)
    }

    val topAppBarConfig = i(TopAppBarType.SMALL, TitleAlignment.START_ALIGNED)
    // The toolbar state is remembered with a pinned scroll strategy, so the bar does not scroll
    // away with the list.
    val topAppBarState = rememberFioriToolbarScaffoldState(
        rememberFioriToolbarState(topAppBarConfig, FioriScrollStrategy.Pinned).value
    )

    AppScaffold(
        navHostController,
        topAppBarState.value,
        false,
        {
            LineItemDetailsTopBar(
                lineItemId,
                topAppBarConfig,
                topAppBarState,
                navHostController
            )
        },
        {
            // Reads the content state into a local so the smart cast in the next check applies to
            // a stable value.
            val content = state.contentState
            // Any other content type leaves the body empty.
            if (content is LineItemDetailsContent) {
                LineItemDetailsResult(
                    lineDetailsContent = content,
                    onRetry = { viewModel.loadLineItemDetails(orderId, releaseRevisionId, false) },
                    onRefresh = { viewModel.refreshLineItemDetails(orderId, releaseRevisionId) },
                    onSectionExpand = { section -> viewModel.onSectionExpand(section) },
                    onDescriptionClick = { viewModel.onShowMoreDescription() }
                )
            }
        }
    )
}

@Composable
fun LineItemDetailsResult(
    lineDetailsContent: LineItemDetailsContent,
    onRetry: () -> Unit,
    onRefresh: () -> Unit,
    onSectionExpand: (Section) -> Unit,
    onDescriptionClick: () -> Unit
) {
    // uiModels decides which view is shown; networkOperation decides whether a loader, an error or
    // the refresh indicator appears.
    val contentState = lineDetailsContent.uiModels
    val networkOperation = lineDetailsContent.networkOperation
    when (contentState) {
        // no content yet: show progress or the error depending on the network operation
        NoContent -> {
            when (networkOperation) {
                // With no data yet, an idle, running or finished operation all show the
                // full-screen loader; only Failed shows the error view.
                Idle, Loading, is Completed -> LoadingIndicator()
                is Failed -> ErrorView(
                    title = stringResource(R.string.unknownErrorTitle),
                    message = stringResource(R.string.unknownError),
                    button = ButtonContent(
                        buttonText = stringResource(R.string.refresh),
                    ),
                    onClick = onRetry
                )
                else -> {}
            }
        }
        // content is available: show the line item details
        is HasContent -> {
            // Remembered here, so the scroll position lasts while content stays in HasContent.
            val lazyListState = rememberLazyListState()
            LineItemDetails(
                isRefreshing = (networkOperation is Loading),
                onRefresh = { onRefresh() },
                listState = lazyListState,
                uiModel = contentState.data as List<Any>,
                networkOperation = networkOperation,
                onSectionExpand = onSectionExpand,
                onShowMoreCommentsButton = onDescriptionClick
            )
        }
        else -> {}
    }
}

/**
 * Builds the scrolling list from the model elements and owns the comments bottom sheet state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LineItemDetails(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    listState: LazyListState,
    uiModel: List<Any>,
    networkOperation: NetworkOperation,
    onSectionExpand: (Section) -> Unit,
    onShowMoreCommentsButton: () -> Unit
) {
    // With skipPartiallyExpanded false, the sheet can rest in a half-open state before it is fully
    // expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The sheet is composed only while this flag is true; dismissing it sets the flag back to
    // false and removes the sheet.
    val showBottomSheetDialog = remember { mutableStateOf(false) }
    // Holds the comment text passed to the sheet content, set by the comments button just before
    // the sheet opens.
    val state = remember { mutableStateOf("") }
    if (showBottomSheetDialog.value) {
        ModalBottomSheet(
            onDismissRequest = {
                showBottomSheetDialog.value = false
            },
            sheetState = sheetState
        ) {
            // The text scrolls inside the sheet, so long comment lists can be read to the end.
            with(LineItemDetailsSheetContent(state)) { Content() }
        }
    }
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        content = {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Each element adds one or two lazy items depending on its type; elements of any
                // other type add nothing.
                uiModel.fastForEachIndexed { index, cell ->
                    when (val singleCell = cell) {
                        is CommonCellModel -> {
                            item {
                                MDMHeaderCard(
                                    commonCellModelData = singleCell
                                )
                            }
                            // Adds a divider only when the header cell is not the last element.
                            // For example, with 3 elements, index 0 gets a divider (2 > 0) but
                            // index 2 does not (2 > 2 is false).
                            if (uiModel.size - 1 > index)
                                item {
                                    HorizontalDivider()
                                }
                        }

                        is LineItems -> {
                            item {
                                LineItemCellLayout(
                                    lineItems = singleCell,
                                    onSectionExpand = onSectionExpand
                                )
                            }
                        }

                        is LineItemDescription -> {
                            // A description element adds two rows: the details layout, then the
                            // description cell.
                            item {
                                LineDetailsCellLayout(
                                    singleCell,
                                    networkOperation,
                                )
                            }
                            item {
                                // Tapping the description cell calls onShowMoreCommentsButton,
                                // which here is the caller's description callback and not the
                                // sheet.
                                DescriptionCell(singleCell.description, onShowMoreCommentsButton)
                            }

                        }

                        is HorizontalLineItemDetails -> {
                            item {
                                LineItemDetailsCellLayout(
                                    singleCell,
                                )
                            }
                        }

                        is LineItemComments -> {
                            item {
                                // Sets the text before raising the flag, so the sheet's first
                                // composition already reads this element's comments.
                                ShowMoreCommentButton(onShowMoreCommentsButton = {
                                    state.value = singleCell.commentsText
                                    showBottomSheetDialog.value = true
                                })
                            }
                        }
                    }
                }
                // Leaves 80 dp of empty space after the last row.
                item { Spacer(modifier = Modifier.height(80.dp)) }
            }
        }
    )
}

/**
 * Text button that passes its section back to the callback, so the handler knows which section to
 * act on.
 */
@Composable
fun ShowMoreButton(
    section: Section,
    onShowMoreButton: (Section) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        FioriTextButtonAt(
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.sarm_spacing_horizontal),
                vertical = dimensionResource(R.dimen.sarm_spacing_vertical)
            ),
            ButtonContent(buttonText = stringResource(R.string.showMore)),
            onClick = { onShowMoreButton(section) }
        )
    }
}


/**
 * Same button layout as ShowMoreButton, but with a callback that takes no arguments.
 */
@Composable
fun ShowMoreCommentButton(
    onShowMoreCommentsButton: () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        FioriTextButtonAt(
            Modifier.padding(
                horizontal = dimensionResource(R.dimen.sarm_spacing_horizontal),
                vertical = dimensionResource(R.dimen.sarm_spacing_vertical)
            ),
            ButtonContent(buttonText = stringResource(R.string.showMore)),
            onClick = { onShowMoreCommentsButton() }
        )
    }
}

/**
 * Description details
 * @param description Line item description
 */
@Composable
fun DescriptionCell(description: String, onShowMoreCommentsButton: () -> Unit) {
    // The icon stack holds a single label wrapping the description-more drawable.
    val iconStack = StatusInfoLabelData(listOf(CellIcon(icon = FioriIcon(IconType.RESOURCE, R.drawable.sarm_ic_description_more))))
    // Built positionally: the localized title, the description text and the icon stack fill their
    // slots, and the other slots get fixed null, boolean, list or state values.
    val cellModel = FioriObjectCellData(
        stringResource(R.string.description),
        null, null, null,
        description,
        null, null, null, null,
        emptyList(),
        null,
        true,
        false,
        null, null,
        iconStack,
        null, null, null, null,
        true,
        mutableStateOf(false),
        mutableStateOf(false),
        mutableStateOf(false),
        "",
        mutableStateOf(false),
        CellType.OBJECT,
        null, null, null, null, null, null, null, null, null
    )
    val cellStyles = dimensions(0f, 0f, 0f, 0f, 0, 5, 0, 0f)
    // The whole cell is clickable, so a tap anywhere on it calls the callback.
    FioriObjectCell(cellData = cellModel, onClick = { onShowMoreCommentsButton() }, dimensions = cellStyles)
}
