/*
 * Builds the home screen in Compose. HomeScreen collects the HomeViewModel UI state and the
 * first-page requested items as Compose state, starts a one-time effect and an item-change effect,
 * and lays out a large pinned Fiori top bar over a pull-to-refresh body. HomeScreenResult renders
 * the requested-item sections, or an empty spacer when there are none, and wires error and
 * empty-card data whose retry action goes through HomeScreenActions. A back press never leaves
 * directly: it raises a remembered flag that shows ExitDialog, and the onExit callback is
 * reachable only through that dialog.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.navigation.NavHostController
import app.engagement.AlchemerEngager
import app.state.ErrorState
import app.state.IdleState
import app.ui.model.RequestedItems
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.createToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.common.EmptyCardData
import com.sap.ariba.ibx.sarm.presentation.common.ErrorStateData
import com.sap.ariba.ibx.sarm.presentation.common.PullRefreshContent
import com.sap.ariba.ibx.sarm.presentation.common.Screen as ScreenScaffold
import com.sap.ariba.ibx.sarm.presentation.common.SimpleText as StyledText
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType

@Composable
fun ExitDialog(dialogState: MutableState<Boolean>, onExit: () -> Unit) {
    // Dismiss requests do nothing, so tapping outside does not close the dialog. The shared flag
    // is handed to both button slots instead.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ExitDialogContent(dialogState, onExit) },
        modifier = Modifier.clip(RoundedCornerShape(dimensionResource(R.dimen.sarm_spacing_medium))),
        dismissButton = { ExitDialogButtons(dialogState) },
        text = {
            StyledText(
                text = stringResource(R.string.sarm_exit_dialog_message),
                style = FioriTheme.typography.bodyMedium,
            )
        },
    )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    navHostController: NavHostController,
    alchemerManager: AlchemerEngager,
    appSetting: AppSetting,
    listState: LazyListState,
    onExit: () -> Unit,
    requestedItemsViewModel: RequestedItemsFirstPageViewModel,
    viewModel: HomeViewModel,
    hasExternalState: Boolean,
) {
    // Both flows become Compose State, so reading .value in an effect key or a child recomposes
    // when a new value arrives.
    val uiState = viewModel.uiState.collectAsState()
    val requestedItemsState = requestedItemsViewModel.items.collectAsState()
    // Keyed on Unit, so this runs once when HomeScreen enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit) {
        HomeScreenInitialEffect(hasExternalState, viewModel, alchemerManager, uiState)
    }
    // Restarts each time the collected items value changes by equality, cancelling the previous
    // run.
    LaunchedEffect(requestedItemsState.value) {
        HomeScreenItemsEffect(viewModel, hasExternalState, requestedItemsViewModel, requestedItemsState)
    }
    // refreshing is fixed at false here, so this state only tracks the pull gesture and forwards
    // it to HomeScreenPullRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { HomeScreenPullRefresh(requestedItemsViewModel) }
    )
    val topBarSpec = FioriTopAppBarConfiguration(
        TopAppBarType.LARGE,
        TitleAlignment.START_ALIGNED
    )
    // The toolbar state is built from the large, start-aligned spec with a pinned scroll strategy
    // and remembered as the scaffold state. The same spec object is also passed to the top bar.
    val topAppBarState = rememberFioriToolbarScaffoldState(
        createToolbarState(
            arrayOf<Any>(topBarSpec, FioriScrollStrategy.Pinned),
        ).value,
    )
    ScreenScaffold(
        navHostController = navHostController,
        scaffoldState = topAppBarState.value,
        showNavigationIcon = true,
        topAppBar = {
            HomeScreenTopBar(
                spec = topBarSpec,
                topAppBarState = topAppBarState,
                uiState = uiState,
                alchemerManager = alchemerManager,
                navHostController = navHostController
            )
        },
        content = {
            HomeScreenBody(
                pullRefreshState = pullRefreshState,
                listState = listState,
                alchemerManager = alchemerManager,
                navHostController = navHostController,
                requestedItemsViewModel = requestedItemsViewModel,
                uiState = uiState
            )
        }
    )
    // Remembered so the dialog stays open across recompositions; it starts closed.
    val exitConfirmDialogState = remember { mutableStateOf(false) }
    // Always enabled, so every system back press on this screen is intercepted and only opens the
    // dialog instead of navigating away.
    BackHandler(enabled = true) {
        exitConfirmDialogState.value = true
    }
    // ExitDialog is composed only while the flag is true, and it receives the flag so its buttons
    // can clear it.
    if (exitConfirmDialogState.value) {
        ExitDialog(exitConfirmDialogState, onExit)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenResult(
    pullRefreshState: PullRefreshState,
    content: List<RequestedItems>,
    error: ErrorState?,
    listState: LazyListState,
    saveableStateHolder: HomeScreenActions
) {
    // An empty list yields a full-size spacer, which also keeps first() below from throwing
    // NoSuchElementException.
    if (content.isEmpty()) {
        Spacer(Modifier.fillMaxSize(1.0f))
    } else {
        val iceRequestsListState = rememberLazyListState()
        val itemWithRisk = content.first { it is RequestedItems } as? RequestedItems
        // True unless the first section's data is IdleState. For example, a section holding
        // ItemsState gives true, and this value drives the refreshing flag below.
        val showAiAvatar = itemWithRisk?.data !is IdleState
        // The strings are read here because remember's calculation block is not composable and
        // cannot call stringResource.
        val tabTitle = stringResource(R.string.sarm_home_requested_items_title)
        val errorStateDescription = stringResource(R.string.sarm_home_error_title)
        val errorStateButtonText = stringResource(R.string.sarm_home_error_description)
        val errorStateButtonContentDescription = stringResource(R.string.sarm_home_error_button)
        val errorStateActionText = stringResource(R.string.sarm_home_error_button_description)
        // Without keys, this data and its click handler are built once on first composition. They
        // are kept even if the strings or saveableStateHolder change later.
        val requestedItemsErrorData = remember {
            ErrorStateData(
                errorStateDescription,
                errorStateButtonText,
                errorStateButtonContentDescription,
                errorStateActionText,
                onErrorButtonClicked = { onRequestedItemsErrorAction(saveableStateHolder) }
            )
        }
        val emptyCardTitle = stringResource(R.string.sarm_home_empty_title)
        val emptyCardDescription = stringResource(R.string.sarm_home_empty_description)
        val emptyCardData = remember { EmptyCardData(emptyCardTitle, emptyCardDescription) }
        // The section list is rendered through the refreshIndicator slot, using the error and
        // empty-card data prepared above.
        PullRefreshContent(
            pullRefreshState = pullRefreshState,
            refreshing = showAiAvatar,
            refreshIndicator = {
                HomeScreenResultContent(
                    iceRequestsListState = iceRequestsListState,
                    error = error,
                    content = content,
                    tabTitle = tabTitle,
                    listState = listState,
                    errorData = requestedItemsErrorData,
                    emptyCardData = emptyCardData,
                    saveableStateHolder = saveableStateHolder
                )
            }
        )
    }
}
