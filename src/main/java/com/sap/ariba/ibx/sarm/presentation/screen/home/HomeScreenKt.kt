package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.v0_2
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
import com.google.android.gms.internal.mlkit_vision_common.f4_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.sarm.presentation.common.EmptyCardData
import com.sap.ariba.ibx.sarm.presentation.common.ErrorStateData
import com.sap.ariba.ibx.sarm.presentation.common.PullRefreshContent
import com.sap.ariba.ibx.sarm.presentation.common.ScreenScaffold
import com.sap.ariba.ibx.sarm.presentation.common.StyledText
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType

/**
 * onDismissRequest is empty, so an outside tap or a back press leaves the dialog open. Only the
 * code handed dialogState can close it.
 */
@Composable
fun ExitDialog(dialogState: MutableState<Boolean>, onExit: () -> Unit) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ExitDialogContent(dialogState, onExit) },
        modifier = Modifier.clip(R.h_2.b(S6_2.a(currentComposer, 2131166949))),
        dismissButton = { ExitDialogButtons(dialogState) },
        text = {
            StyledText(
                text = a7_2.c(currentComposer, 2132018648),
                style = f4_2.a(currentComposer),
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
    listState: W.b_2,
    onExit: () -> Unit,
    requestedItemsViewModel: RequestedItemsFirstPageViewModel,
    viewModel: HomeViewModel,
    hasExternalState: Boolean,
) {
    val uiState = viewModel.uiState.collectAsState()
    val requestedItemsState = requestedItemsViewModel.items.collectAsState()
    // Runs once when HomeScreen enters composition. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        HomeScreenInitialEffect(hasExternalState, viewModel, alchemerManager, uiState)
    }
    // Restarts on every new items value, which cancels the run still in progress for the previous
    // value.
    LaunchedEffect(requestedItemsState.value) {
        HomeScreenItemsEffect(viewModel, hasExternalState, requestedItemsViewModel, requestedItemsState)
    }
    // refreshing is always false here, so this state only forwards pull gestures to
    // HomeScreenPullRefresh.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = { HomeScreenPullRefresh(requestedItemsViewModel) }
    )
    // One spec instance feeds both the top bar state and HomeScreenTopBar, keeping them in step.
    val topBarSpec = com.sap.cloud.mobile.fiori.compose.appbar.ui.i(
        TopAppBarType.LARGE,
        TitleAlignment.START_ALIGNED
    )
    val topAppBarState = com.sap.cloud.mobile.fiori.compose.appbar.ui.f_2.f(
        com.sap.cloud.mobile.fiori.compose.appbar.ui.f_2.c(
            arrayOf<Any>(topBarSpec, FioriScrollStrategy.Pinned),
            currentComposer
        ).value,
        currentComposer
    )
    ScreenScaffold(
        navController = navHostController,
        topBarScrollBehavior = topAppBarState.value,
        appBarMenuButton = false,
        topBar = {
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
    // This uses remember, not rememberSaveable, so an open dialog is lost on configuration change.
    val exitConfirmDialogState = remember { mutableStateOf(false) }
    // Back only raises the confirmation, and onExit is reached only through the dialog. When
    // backHandlerEnabled is false, back goes to other handlers.
    BackHandler(enabled = appSetting.backHandlerEnabled) {
        exitConfirmDialogState.value = true
    }
    if (exitConfirmDialogState.value) {
        ExitDialog(exitConfirmDialogState, onExit)
    }
}

/**
 * An empty content list gets a single layout call, with no list, no pull-refresh and no error
 * card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreenResult(
    pullRefreshState: PullRefreshState,
    content: List<RequestedItems>,
    error: ErrorState?,
    listState: W.b_2,
    saveableStateHolder: androidx.compose.runtime.saveable.i
) {
    if (content.isEmpty()) {
        q_2.a(v0_2.e(Modifier, 1.0f), currentComposer, 6)
    } else {
        // This is remembered only in this branch, so the scroll position resets after content has
        // been empty.
        val iceRequestsListState = rememberLazyListState()
        // Every element is a RequestedItems, so this yields the first element. The non-empty
        // branch keeps first from throwing.
        val itemWithRisk = content.first { it is RequestedItems } as? RequestedItems
        // Any data on the first item other than IdleState shows the refresh indicator.
        val showAiAvatar = itemWithRisk?.data !is IdleState
        val tabTitle = a7_2.c(currentComposer, 2132017819)
        val errorStateDescription = a7_2.c(currentComposer, 2132017815)
        val errorStateButtonText = a7_2.c(currentComposer, 2132017814)
        val errorStateButtonContentDescription = a7_2.c(currentComposer, 2132017775)
        val errorStateActionText = a7_2.c(currentComposer, 2132017816)
        // This is built once and never refreshed. Later string values or a new saveableStateHolder
        // are not picked up.
        val requestedItemsErrorData = remember {
            ErrorStateData(
                errorStateDescription,
                errorStateButtonText,
                errorStateButtonContentDescription,
                errorStateActionText,
                onAction = { onRequestedItemsErrorAction(saveableStateHolder) }
            )
        }
        val emptyCardTitle = a7_2.c(currentComposer, 2132017813)
        val emptyCardDescription = a7_2.c(currentComposer, 2132017812)
        // Like the error data, this keeps the first-composition strings.
        val emptyCardData = remember { EmptyCardData(emptyCardTitle, emptyCardDescription) }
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
