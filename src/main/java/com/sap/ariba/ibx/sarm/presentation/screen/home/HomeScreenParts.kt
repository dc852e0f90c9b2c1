package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.engagement.AlchemerEngager
import app.state.ContentState
import app.state.ErrorState
import app.state.NoChangeState
import app.ui.model.RequestedItemCardId
import app.ui.model.RequestedItems
import button.ButtonConfig
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.Carousel
import com.sap.ariba.ibx.sarm.presentation.common.EmptyCardData
import com.sap.ariba.ibx.sarm.presentation.common.ErrorBanner
import com.sap.ariba.ibx.sarm.presentation.common.ErrorStateData
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import com.sap.ariba.ibx.sarm.presentation.common.MainToolbarWithAvatar
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.button.ui.TextButton
import kotlinx.coroutines.CoroutineScope
import paging.RequestedItemsFirstPageState

// The home screen's steps, under the names HomeScreen calls them by; their bodies are the action
// and effect classes beside this file.

/**
 * What the home screen's actions act on: [b] the analytics engager, [c] the navigation controller,
 * [d] the shared first page of requested items.
 */
class HomeScreenActions(val b: Any, val c: Any, val d: Any)

internal suspend fun CoroutineScope.HomeScreenInitialEffect(
    hasExternalState: Boolean,
    viewModel: HomeViewModel,
    analytics: AlchemerEngager,
    uiState: State<HomeUiState>,
) = HomeScreenInitialLoad(hasExternalState, viewModel, analytics, uiState)(this)

@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.HomeScreenItemsEffect(
    viewModel: HomeViewModel,
    hasExternalState: Boolean,
    requestedItems: RequestedItemsFirstPageViewModel,
    requestedItemsState: State<Any>,
) = HomeScreenExternalState(viewModel, hasExternalState, requestedItems, requestedItemsState as State<RequestedItemsFirstPageState>)(this)

internal fun HomeScreenPullRefresh(requestedItems: RequestedItemsFirstPageViewModel) =
    HomeScreenPullToRefreshAction(requestedItems)()

internal fun onRequestedItemsErrorAction(holder: HomeScreenActions) = RequestedItemsRetryAction(holder)()

/** The bar with the user's initials; a tap on them opens the profile. */
@Composable
internal fun HomeScreenTopBar(
    spec: FioriTopAppBarConfiguration,
    topAppBarState: State<FioriScaffoldState>,
    uiState: State<HomeUiState>,
    alchemerManager: AlchemerEngager,
    navHostController: NavHostController,
) = MainToolbarWithAvatar(
    stringResource(R.string.shared_profile),
    spec,
    topAppBarState.value.toolbarState,
    uiState.value.toolBarState.userNameInitial,
    HomeScreenProfileAction(alchemerManager, navHostController),
)

/** Full-screen loading until the store has content, then the requested items. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun HomeScreenBody(
    pullRefreshState: PullRefreshState,
    listState: LazyListState,
    alchemerManager: AlchemerEngager,
    navHostController: NavHostController,
    requestedItemsViewModel: RequestedItemsFirstPageViewModel,
    uiState: State<HomeUiState>,
) {
    val actions = HomeScreenActions(alchemerManager, navHostController, requestedItemsViewModel)
    when (val contentState = uiState.value.contentState) {
        NoChangeState -> FullScreenLoading(null)
        is ContentState -> {
            val data = contentState.data as HomeContent
            HomeScreenResult(pullRefreshState, data.uiModels, data.error, listState, actions)
        }
        else -> {}
    }
}

/** One carousel per requested items section, with a banner over them while the last load failed. */
@Composable
internal fun HomeScreenResultContent(
    iceRequestsListState: LazyListState,
    error: ErrorState?,
    content: List<RequestedItems>,
    tabTitle: String,
    listState: LazyListState,
    errorData: ErrorStateData,
    emptyCardData: EmptyCardData,
    saveableStateHolder: HomeScreenActions,
) {
    LazyColumn(modifier = Modifier.fillMaxSize(1.0f), state = iceRequestsListState) {
        items(content.size) { index ->
            Carousel(
                tabTitle,
                content[index].data,
                ShowAllRequestedItemsAction(saveableStateHolder),
                listState,
                errorData,
                emptyCardData,
                { card -> RequestedItemClickAction(saveableStateHolder)(card as RequestedItemCardId) },
            )
        }
    }
    error?.let { ErrorBanner(stringResource(R.string.shared_general_error), NoOpAction1, NoOpAction2) }
}

/** The exit dialog's confirm button: it closes the dialog and leaves. */
@Composable
internal fun ExitDialogContent(dialogState: MutableState<Boolean>, onExit: () -> Unit) =
    TextButton(ButtonConfig(label = stringResource(R.string.shared_confirm)), ExitDialogConfirmAction(dialogState, onExit))

/** The exit dialog's cancel button: it only closes the dialog. */
@Composable
internal fun ExitDialogButtons(dialogState: MutableState<Boolean>) =
    TextButton(ButtonConfig(label = stringResource(R.string.shared_cancel)), ExitDialogDismissAction(dialogState))
