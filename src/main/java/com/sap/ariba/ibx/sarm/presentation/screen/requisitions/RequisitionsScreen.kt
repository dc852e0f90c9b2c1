/*
 * Renders the requisitions screen in Compose and wires it to RequisitionsViewModel.
 * RequisitionsScreen gets the view model through Hilt and collects its state flow. It starts the
 * first load once and routes the pull gesture to the view model. It then hands a large Fiori top
 * bar and the body to Screen. RequisitionsResult turns a NetworkOperation into a loader, an error
 * with a retry button, an empty message or a paged list, and it asks for the next page when the
 * derived reached-bottom flag changes. The internal functions at the end adapt the screen's calls
 * to their delegates, wrapping plain values in fresh mutableStateOf holders where a State is
 * expected.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import app.engagement.AlchemerEngager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import button.ButtonConfig
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.common.TopAppBar
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenEmpty
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenError
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import com.sap.ariba.ibx.sarm.presentation.common.PullToRefreshLayout
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import errors.ErrorMessage
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState
import app.state.NetworkOperation
import model.LoadingItem
import androidx.compose.runtime.mutableStateOf
import app.ui.model.CardBase

/**
 * Puts the empty message in a one-item LazyColumn inside the pull-to-refresh layout, so the
 * refresh gesture still works when there is nothing to list.
 */
@Composable
fun EmptyScreen(pullRefreshState: PullRefreshState, listState: LazyListState) {
    PullToRefreshLayout(pullRefreshState, enabled = true) {
        LazyColumn(
            state = listState,
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            // A single item carries the whole empty message, and no image is passed.
            items(1) {
                FullScreenEmpty(
                    detailMessage = stringResource(R.string.textview_not_seen_yet),
                    message = stringResource(R.string.textview_no_new_other_requisitions),
                    imageResId = null
                )
            }
        }
    }
}

/**
 * Chooses what the list area shows from the network operation. The onRefresh callback doubles as
 * the retry button's handler, and onLoadMore is requested when the list reaches its bottom.
 */
@Composable
fun RequisitionsResult(
    pullRefreshState: PullRefreshState,
    content: NetworkOperation,
    errorMessage: ErrorMessage?,
    onRefresh: () -> Unit,
    onItemClick: (String) -> Unit,
    onLoadMore: () -> Unit
) {
    when (content) {
        // Idle is treated like loading, so only the spinner shows until a result or an error
        // arrives.
        LoadingState, IdleState -> FullScreenLoading(null)
        is ErrorState -> FullScreenError(
            message = stringResource(id = R.string.textview_too_busy),
            textButton = stringResource(id = R.string.button_try_again),
            buttonConfig = ButtonConfig(
                label = stringResource(id = R.string.button_reload)
            ),
            onButtonClick = onRefresh
        )
        is ItemsState<*> -> {
            // ItemsState is matched with a star projection, so the element type is asserted here
            // rather than checked.
            @Suppress("UNCHECKED_CAST")
            val items = content.items as List<CardBase>
            // Created before the empty check so whichever branch runs gets a remembered scroll
            // state.
            val listState = rememberLazyListState()

            if (items.isEmpty()) {
                EmptyScreen(pullRefreshState, listState)
            } else {
                // True when the last card is a LoadingItem. This value is handed on as
                // loadMoreWhenAtBottom's hasNextPage argument.
                val isLastLoading = items.last() is LoadingItem
                // derivedStateOf recomputes from the scroll state but only notifies readers when
                // the Boolean result changes, not on every scroll offset.
                val reachedBottom by remember { derivedStateOf { isReachedBottom(listState) } }

                // Keyed on reachedBottom, the effect restarts each time the flag flips, for
                // example false to true when the end of the list comes into reach. Any run still
                // in progress is cancelled on the next flip.
                LaunchedEffect(reachedBottom) {
                    loadMoreWhenAtBottom(isLastLoading, onLoadMore, reachedBottom)
                }

                PullToRefreshLayout(pullRefreshState, true) {
                    requisitionsList(
                        listState = listState,
                        errorMessage = errorMessage,
                        items = items,
                        showDetailedReviewPage = onItemClick
                    )
                }
            }
        }
    }
}

/**
 * isNetworkAvailable is passed to the initial load as its force flag.
 */
@Composable
fun RequisitionsScreen(
    alchemerManager: AlchemerEngager,
    navHostController: NavHostController,
    isNetworkAvailable: Boolean
) {

    val viewModel: RequisitionsViewModel = hiltViewModel()
    // Every new RequisitionsUiState emitted by the view model recomposes this screen.
    val uiState by viewModel.state.collectAsState()

    // Keyed on Unit, this runs once when the screen enters composition. It sees only the uiState
    // of that first frame, not later values.
    LaunchedEffect(Unit) { forceLoadRequisitions(isNetworkAvailable, viewModel, uiState) }

    // refreshing is fixed at false, so this state never holds the indicator open. The gesture only
    // triggers the view model's pull-to-refresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { onPullToRefresh(viewModel) }
    )

    val toolbarConfig = FioriTopAppBarConfiguration(TopAppBarType.LARGE, TitleAlignment.START_ALIGNED)

    // The toolbar state is built from the same configuration the top bar receives, and the
    // scaffold state is derived from the toolbar state's current value.
    val toolbarState = rememberFioriToolbarState(toolbarConfig, FioriScrollStrategy.Pinned)
    val scaffoldState = rememberFioriToolbarScaffoldState(toolbarState.value)

    // Screen gets the scaffold state's value, while the top bar lambda receives the State holder
    // itself.
    Screen(
        navHostController = navHostController,
        scaffoldState = scaffoldState.value,
        showNavigationIcon = false,
        topAppBar = {
            requisitionsTopBar(
                configuration = toolbarConfig,
                scaffoldState = scaffoldState,
                navHostController = navHostController
            )
        },
        content = {
            requisitionsScreenBody(
                pullRefreshState,
                uiState,
                requisitionsViewModel = viewModel,
                alchemerEngager = alchemerManager,
                navHostController
            )
        }
    )
}

/**
 * A centred spinner row, sized from the spacing dimensions and coloured with the Fiori theme's
 * progress indicator colour.
 */
@Composable
fun ProgressCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.spacing_small)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(id = R.dimen.spacing_medium)),
            color = FioriTheme.colors.progressIndicatorColor,
            strokeWidth = dimensionResource(id = R.dimen.spacing_xsmall)
        )
    }
}

/** The screen's bar ([RequisitionsScreenTopBarContent]): its title and a back arrow that pops the back stack. */
@Composable
internal fun requisitionsTopBar(
    configuration: FioriTopAppBarConfiguration,
    scaffoldState: androidx.compose.runtime.State<com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState>,
    navHostController: NavHostController,
) = RequisitionsScreenTopBarContent(configuration, scaffoldState, navHostController)

// The screen's steps under the names it calls them by; their bodies are the files beside this one.
internal fun isReachedBottom(listState: LazyListState): Boolean = ListReachedBottomCheck(listState).value

/**
 * Each call wraps the current reachedBottom in a new mutableStateOf, so the delegate gets a
 * snapshot of the flag rather than a live state.
 */
internal suspend fun loadMoreWhenAtBottom(hasNextPage: Boolean, loadNextPage: () -> Unit, reachedBottom: Boolean) =
    LoadNextPageWhenAtBottom(hasNextPage, loadNextPage, mutableStateOf(reachedBottom))

/**
 * The uiState is wrapped in a new state holder per call, holding whatever value the caller
 * captured.
 */
internal fun forceLoadRequisitions(forceLoad: Boolean, viewModel: RequisitionsViewModel, uiState: RequisitionsUiState) =
    RequisitionsScreenInitialLoad(forceLoad, viewModel, mutableStateOf(uiState))

/**
 * Builds the refresh action for the given view model and invokes it immediately.
 */
internal fun onPullToRefresh(viewModel: RequisitionsViewModel) = RequisitionsScreenPullRefreshAction(viewModel)()

/**
 * The item-click callback is passed on under the name showDetailedReviewPage.
 */
@Composable
internal fun requisitionsList(
    listState: LazyListState,
    errorMessage: ErrorMessage?,
    items: List<CardBase>,
    showDetailedReviewPage: (String) -> Unit
) = RequisitionsResultListContent(listState, errorMessage, items, showDetailedReviewPage)

/**
 * uiState is wrapped in a fresh mutableStateOf each time the body recomposes.
 */
@Composable
internal fun requisitionsScreenBody(
    pullRefreshState: PullRefreshState,
    uiState: RequisitionsUiState,
    requisitionsViewModel: RequisitionsViewModel,
    alchemerEngager: AlchemerEngager,
    navHostController: NavHostController
) = RequisitionsScreenBodyContent(pullRefreshState, mutableStateOf(uiState), requisitionsViewModel, alchemerEngager, navHostController)
