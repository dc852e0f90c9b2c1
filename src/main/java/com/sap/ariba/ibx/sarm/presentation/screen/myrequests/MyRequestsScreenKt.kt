/*
 * Renders the requests screen by collecting the screen's own state and the shared requested-items
 * paging state, starting a load when needed and passing each paging change back to the screen's
 * view model. The body is chosen from the content state: an error banner with a retry button, a
 * pull-to-refresh list of counts, nothing while loading, or a full-screen loader while idle. Each
 * count is drawn as a clickable cell that shows either its number or, when the count failed, a
 * critical error icon. The extension helpers at the end connect the view model and the paging
 * state to the action and effect classes that do the work.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.myrequests

import app.engagement.AlchemerEngager
import androidx.compose.runtime.mutableStateOf
import app.state.ContentState
import app.state.NoChangeState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import button.ButtonConfig as ButtonData
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import com.sap.ariba.ibx.sarm.presentation.common.LinearIndeterminateProgressBar
import com.sap.ariba.ibx.sarm.presentation.common.MainToolbar
import com.sap.ariba.ibx.sarm.presentation.common.PullToRefreshLayout
import com.sap.ariba.ibx.sarm.presentation.common.Screen
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.StatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.dimensions
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.textStyles
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import label.CardLabel
import paging.RequestedItemsFirstPageState as RequestedItemsPagingState
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.LoadingState

//NOSONAR
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyRequestsScreen(
    alchemerManager: AlchemerEngager,
    navHostController: NavHostController,
    viewModel: RequestedItemsFirstPageViewModel,
    uiState: MyRequestsViewModel,
    forceReload: Boolean,
) {
    // Both flows are collected, so the screen recomposes when either the counts or the shared
    // paging state changes.
    val myRequestsState by uiState.state.collectAsState()
    val itemState by viewModel.items.collectAsState()
    // Keyed on Unit, so this runs once each time the screen enters composition. It loads only when
    // forced or when the content has never changed, so coming back to the screen keeps the counts
    // it already has.
    LaunchedEffect(key1 = Unit) {
        if (forceReload || myRequestsState.contentState == NoChangeState) uiState.initialLoad()
    }
    // Runs again on every new paging state and passes forceReload as the refresh flag, so a forced
    // entry also reaches the shared items.
    LaunchedEffect(key1 = itemState) {
        uiState.onRequestedItemsChanged(viewModel, itemState, forceReload)
    }
    val topAppBarConfiguration = FioriTopAppBarConfiguration(TopAppBarType.LARGE, TitleAlignment.START_ALIGNED)
    // The same configuration object is passed to MainToolbar below, so the remembered toolbar
    // state and the drawn toolbar use the same type and title alignment.
    val scaffoldStateHolder =
        rememberFioriToolbarScaffoldState(
            rememberFioriToolbarState(
                topAppBarConfiguration,
                FioriScrollStrategy.Pinned,
            ).value,
        )
    // Refreshing is always false, so this state never holds the pull indicator open. Loading is
    // shown by the linear bar in MyRequestResult instead.
    val pullRefreshState = rememberPullRefreshState(refreshing = false, onRefresh = { uiState.refreshRequested(viewModel) })

    Screen(
        navHostController = navHostController,
        scaffoldState = scaffoldStateHolder.value,
        topAppBar = {
            MainToolbar(
                title = stringResource(id = R.string.my_requests),
                configuration = topAppBarConfiguration,
                toolbarState = scaffoldStateHolder.value.toolbarState,
            )
        },
        content = {
            MyRequestResult(
                tabsUiStateModels = myRequestsState.toContent(),
                pullRefreshState = pullRefreshState,
                currentItems = itemState as RequestedItemsPagingState,
                onRefresh = MyRequestsScreenReloadAction(uiState),
                onRequestedItemsClick = MyRequestsScreenOpenRequestedItemsAction(alchemerManager, navHostController),
                onRequisitionsClick = MyRequestsScreenOpenRequisitionsAction(alchemerManager, navHostController),
            )
        },
    )
}

/**
 * Picks what to draw from the content's uiModels. The retry button on the error banner and a pull
 * gesture both end in a reload, through onRefresh and pullRefreshState.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun MyRequestResult(
    tabsUiStateModels: MyRequestsContent,
    pullRefreshState: PullRefreshState,
    currentItems: RequestedItemsPagingState,
    onRefresh: () -> Unit,
    onRequestedItemsClick: () -> Unit,
    onRequisitionsClick: () -> Unit,
) {
    // This when is a statement, so a state that matches no branch draws nothing.
    when (val state = tabsUiStateModels.uiModels) {
        is ErrorState -> ErrorBanner(
            title = stringResource(id = R.string.my_requests_error_title),
            message = stringResource(id = R.string.my_requests_error_message),
            button = ButtonData(label = stringResource(id = R.string.app_general_retry)),
            buttonAction = onRefresh,
        )
        is ItemsState<*> -> {
            // The element type of ItemsState is erased at runtime, so the list is cast to the
            // screen's models without a check.
            @Suppress("UNCHECKED_CAST")
            val items = state.items as List<MyRequestsUiModel>
            PullToRefreshLayout(pullRefreshState, true) {
                // The column holds only the progress bar, and it gets its own remembered scroll
                // state.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The bar follows the shared first page, not the counts, so it can show while
                    // the counts are already on screen.
                    if (currentItems.isLoading) {
                        LinearIndeterminateProgressBar(modifier = Modifier.fillMaxWidth())
                    }
                }
                // One row per count, in list order, with the banner of a failed count over them.
                with(MyRequestResultContent(tabsUiStateModels.error, items, onRequestedItemsClick, onRequisitionsClick)) { invoke() }
            }
        }
        // Loading draws nothing, while IdleState, which toContent returns until the first counts
        // arrive, gets the full-screen loader.
        LoadingState -> Unit
        IdleState -> FullScreenLoading()
    }
}

/**
 * A clickable object cell with the label as its headline and the count as a text label. For
 * example, a count of 12 shows "12".
 */
@Composable
@Suppress("MagicNumber")
fun CounterCell(label: String, count: Int, onClick: () -> Unit) {
    FioriObjectCell(
        cellData = FioriObjectCellData(
            headline = label,
            cellClickable = true,
            cellType = CellType.OBJECT,
            statusInfo = StatusInfoLabelData(
                items = listOf(
                    CardLabel(
                        text = count.toString(),
                    ),
                ),
            ),
        ),
        onClick = { onClick() },
        styles = textStyles(
            headline = FioriTheme.typography.bodyLarge,
        ),
        dimensions = dimensions(),
    )
}
/**
 * Same layout and styling as CounterCell, but the status area shows an error icon in the critical
 * color instead of a number.
 */
@Composable
fun CounterWithErrorCell(label: String, onClick: () -> Unit) {
    FioriObjectCell(
        cellData = FioriObjectCellData(
            headline = label,
            cellClickable = true,
            cellType = CellType.OBJECT,
            statusInfo = StatusInfoLabelData(
                items =
                listOf(
                    CardLabel(
                        icon = FioriIcon(
                            resId = R.drawable.sarm_ic_count_error,
                        ),
                        color = FioriSemanticColors.CRITICAL,
                    ),
                ),
            ),
        ),
        onClick = { onClick() },
        styles = textStyles(
            headline = FioriTheme.typography.bodyLarge,
        ),
        dimensions = dimensions(),
    )
}

/**
 * An exhaustive when expression, so adding a RequestType will not compile until it has a title
 * branch here.
 */
@Composable
fun requestTypeTitle(item: RequestType) = when (item) {
    RequestType.ORDER_REQUESTED_ITEMS -> stringResource(R.string.my_requests_request_list_title)
    RequestType.CREATE_REQUISITION -> stringResource(R.string.my_requests_requisitions_list_title)
}

/** The content the screen shows; before the store's first counts that is the full-screen loader. */
internal fun MyRequestsUiState.toContent(): MyRequestsContent =
    (contentState as? ContentState)?.data as? MyRequestsContent ?: MyRequestsContent(IdleState, null)

/** The shared requested items' state goes to this screen's counts; a first page still loading is fetched. */
internal fun MyRequestsViewModel.onRequestedItemsChanged(
    itemsController: RequestedItemsFirstPageViewModel,
    itemState: Any,
    refreshRequested: Boolean,
) = MyRequestsScreenSetExternalStateEffect(this, refreshRequested, itemsController, mutableStateOf(itemState as RequestedItemsPagingState))()

/** A pull refreshes both the counts and the shared requested items. */
internal fun MyRequestsViewModel.refreshRequested(itemsController: RequestedItemsFirstPageViewModel) =
    MyRequestsScreenPullRefreshAction(this, itemsController)()

/** True while the shared first page of requested items is being fetched. */
internal val RequestedItemsPagingState.isLoading: Boolean get() = requestedItems is LoadingState
