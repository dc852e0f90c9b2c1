/*
 * Renders the requested-items list from two sources: the shared first-page view model and this
 * screen's own store-backed view model. Each new first-page state becomes a NetworkOperation,
 * which may start a load, and is pushed into the screen's store. The store's mapped UI state then
 * decides what is drawn. MyRequestedItemsResult picks between a loading card, an empty screen, the
 * card list with pull-to-refresh, and a full-screen error. Reaching the bottom of a list whose
 * last entry is LoadingMoreItem requests the next page.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.sap.ariba.ibx.sarm.presentation.screen.myrequesteditems

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenEmpty
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenError
import com.sap.ariba.ibx.sarm.presentation.common.PullToRefreshLayout
import com.sap.ariba.ibx.sarm.presentation.common.LoadingCard
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import app.state.NetworkOperation
import app.state.ItemsState
import app.state.LoadingState
import app.state.ErrorState
import app.state.IdleState
import errors.ErrorMessage
import button.ButtonConfig
import app.ui.model.CardCellBase
import androidx.compose.foundation.layout.BoxScope
import app.state.ContentState
import com.google.android.gms.internal.mlkit_vision_barcode.UiContent
import paging.RequestedItemsFirstPageState
import card.LoadingMoreItem
import app.ui.model.RequestedItemCardId

/**
 * showLoading is passed on as forceRefresh, so while it is true every new first-page state calls
 * initialLoad again.
 */
@Composable
fun MyRequestedItemsScreen(
    navHostController: NavHostController,
    viewModel: RequestedItemsFirstPageViewModel,
    actions: MyRequestedItemsViewModel,
    showLoading: Boolean,
) {
    val myRequestedItemsState by actions.uiState.collectAsState()
    // toNetworkOperation takes this value as Any and casts it, so any type other than
    // RequestedItemsFirstPageState throws there.
    val state by viewModel.items.collectAsState()
    // Keyed on the first-page state, so this reruns for each new value. setExternalState drops the
    // value when both it and the store's current operation are ItemsState, so a later first page
    // does not replace the store's items.
    LaunchedEffect(state) {
        actions.setExternalState(viewModel.toNetworkOperation(state, showLoading))
    }
    // The indicator is built with refreshing fixed at false; a pull calls pullToRefresh on the
    // shared view model.
    val pullRefreshState = rememberPullRefreshState(refreshing = false, onRefresh = viewModel::pullToRefresh)
    val topBarConfiguration = FioriTopAppBarConfiguration(
        TopAppBarType.LARGE,
        TitleAlignment.START_ALIGNED,
    )
    val scaffoldState by rememberFioriToolbarScaffoldState(rememberFioriToolbarState(topBarConfiguration, FioriScrollStrategy.Pinned).value)

    Screen(
        navHostController,
        scaffoldState = scaffoldState,
        topAppBar = {
            MyRequestedItemsTopBarContent(topBarConfiguration, rememberUpdatedState(scaffoldState), navHostController)()
        },
        content = {
            val content = when (val contentState = myRequestedItemsState.contentState) {
                is NetworkOperation -> MyRequestedItemsContent(contentState)
                else -> toLocalState(contentState)
            }
            MyRequestedItemsResult(
                content = content.uiModels,
                banner = content.error,
                onItemClick = {
                    val id = it as RequestedItemCardId
                    SelectedItemNavigationListener(navHostController)(id)
                },
                onReachedBottom = actions::loadNextPage,
                onRefresh = ReloadMyRequestsAction(viewModel),
                pullRefreshState = pullRefreshState
            )
        }
    )
}

/**
 * Only the list branch uses banner, so an error banner appears only alongside loaded items.
 * Operations other than the four handled kinds draw nothing.
 */
@Composable
fun MyRequestedItemsResult(
    pullRefreshState: PullRefreshState,
    content: NetworkOperation,
    banner: ErrorMessage?,
    onRefresh: () -> Unit,
    onItemClick: (Any?) -> Unit,
    onReachedBottom: () -> Unit,
) {
    when (content) {
        IdleState, LoadingState -> {
            LoadingCard(null)
        }
        is ItemsState<*> -> {
            // The cast is unchecked, so a wrong element type fails only when that element is used.
            @Suppress("UNCHECKED_CAST")
            val items = content.items as List<CardCellBase>
            // Remembered inside this branch, so the scroll position is lost whenever content
            // leaves the ItemsState case, for example during a reload that passes through
            // LoadingState.
            val listState = rememberLazyListState()
            if (items.isEmpty()) {
                EmptyScreen(pullRefreshState, listState)
            } else {
                // A trailing loading item means more pages can still be fetched
                val hasMoreItems = items[items.size - 1] is LoadingMoreItem
                // derivedStateOf makes this recompose only when the Boolean flips, not on every
                // scroll offset. The unkeyed remember is sound because listState is remembered in
                // the same branch.
                val reachedBottom: Boolean by remember {
                    derivedStateOf {
                        listState.reachedBottomOf()
                    }
                }
                // Runs when reachedBottom changes, not on every recomposition. Staying at the
                // bottom therefore asks for one page, and another request needs reachedBottom to
                // turn false and then true again. hasMoreItems is the value from the composition
                // that launched the effect.
                LaunchedEffect(reachedBottom) {
                    if (reachedBottom && hasMoreItems) {
                        onReachedBottom()
                    }
                }
                PullToRefreshLayout(
                    enabled = true,
                    pullRefreshState = pullRefreshState,
                    content = resultContent(
                        listState,
                        banner,
                        items,
                        onItemClick
                    )
                )
            }
        }
        is ErrorState -> {
            // The reload button calls onRefresh, and the error view replaces the whole screen.
            FullScreenError(
                headline = stringResource(R.string.loading_error_headline),
                subhead = stringResource(R.string.loading_error_subhead),
                buttonConfig =
                    ButtonConfig(
                        label = stringResource(R.string.button_reload),
                    ),
                onClick = onRefresh
            )
        }
        else -> {}
    }

}

/**
 * Draws a centred circular progress indicator in a full-width box padded by the card margin. Its
 * size and stroke come from resources and its colour from the theme.
 */
@Composable
fun ProgressCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(R.dimen.sarm_card_margin)),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(R.dimen.sarm_progress_indicator_size)),
            color = FioriTheme.colors.progressIndicatorColor,
            strokeWidth = dimensionResource(R.dimen.sarm_progress_indicator_stroke_width),
        )
    }
}


/**
 * The empty message is the single item of a LazyColumn, which gives the pull-refresh layout
 * scrollable content, so a pull still works with no items.
 */
@Composable
fun EmptyScreen(
    pullRefreshState: PullRefreshState,
    listState: LazyListState
) {
    PullToRefreshLayout(
        enabled = true,
        pullRefreshState = pullRefreshState,
        content = {
            LazyColumn(state = listState) {
                items(1) {
                    FullScreenEmpty(
                        null,
                        headline = stringResource(R.string.empty_my_requested_items_headline),
                        subhead = stringResource(R.string.empty_my_requested_items_subhead),
                    )
                }
            }
        }
    )
}

/**
 * The shared first page's operation, handed to this screen's store; a first page still loading, or
 * a forced refresh, is fetched.
 */
internal fun RequestedItemsFirstPageViewModel.toNetworkOperation(state: Any, forceRefresh: Boolean): NetworkOperation {
    val requestedItems = (state as RequestedItemsFirstPageState).requestedItems
    // For example, LoadingState with forceRefresh false starts initialLoad, and so does ItemsState
    // with true; ItemsState with false does not. The value returned is still the operation read
    // before initialLoad.
    if (requestedItems is LoadingState || forceRefresh) initialLoad()
    return requestedItems
}

/** The screen's content while its store holds no operation of its own: nothing loaded yet shows loading. */
internal fun toLocalState(contentState: UiContent): MyRequestedItemsContent =
    (contentState as? ContentState)?.data as? MyRequestedItemsContent ?: MyRequestedItemsContent(LoadingState)

internal fun LazyListState.reachedBottomOf(): Boolean = ReachedBottomPredicate(this)()

/** The loaded list with its banner, as the pull-refresh layout's content. */
internal fun resultContent(
    listState: LazyListState,
    banner: ErrorMessage?,
    items: List<CardCellBase>,
    onItemClick: (Any?) -> Unit,
): @Composable BoxScope.() -> Unit = {
    MyRequestedItemsResultPullRefreshContent(listState, banner, items, { id -> onItemClick(id) })(this)
}
