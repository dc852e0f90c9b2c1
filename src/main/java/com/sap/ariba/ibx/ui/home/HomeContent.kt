package com.sap.ariba.ibx.ui.home

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.screen.IdleState
import app.screen.LoadingContentState

/**
 * The home screen: the toolbar over the body (search bar, then the persona's sections), with pull
 * to refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeContent(fragment: HomeFragment) {
    val viewModel = fragment.viewModel
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // The home starts idle, before anything was asked for; it then loads the persona's lists.
    LaunchedEffect(uiState.value.contentState == IdleState) {
        if (uiState.value.contentState == IdleState) viewModel.clearData()
    }
    // The refreshing flag follows the loading state.
    val isRefreshing = remember { derivedStateOf { uiState.value.contentState is LoadingContentState } }
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, viewModel::refreshForUserState)
    Scaffold(
        topBar = { HomeToolbarContent(uiState, fragment)() },
        contentWindowInsets = WindowInsets.safeDrawing,
    ) { paddingValues ->
        HomeBodyContent(pullRefreshState, fragment, uiState, isRefreshing)(paddingValues)
    }
}
