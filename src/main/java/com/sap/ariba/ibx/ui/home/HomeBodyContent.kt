/*
 * Draws the home screen body: a search bar when the persona allows search, then either a loading
 * indicator or the home content chosen from the UI state, with a pull-to-refresh indicator over
 * it. The class holds the fragment and two Compose State holders, and its invoke runs as a
 * composable, so reading uiState.value and isRefreshingState.value ties recomposition to those
 * states. Every search entry point first sends the same engagement event through the fragment's
 * alchemerManager. It then hands off to the fragment for the camera permission request, voice
 * search or navigation to the search screen.
 */
package com.sap.ariba.ibx.ui.home

import android.Manifest
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.alchemer.AlchemerEvent
import com.sap.ariba.ibx.ui.compose.components.FullScreenLoadingIndicator
import com.sap.ariba.ibx.ui.compose.components.SearchComponent
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.PersonaBasedScreenUiData
import app.screen.ResultContentState

// Composable function for main content
@OptIn(ExperimentalMaterialApi::class)
class HomeBodyContent(
    private val pullRefreshState: PullRefreshState,
    private val fragment: HomeFragment,
    private val uiState: State<PersonaBasedScreenUiData>,
    private val isRefreshingState: State<Boolean>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // This only requests the camera permission; what runs after the user answers depends on
        // the fragment's cameraPermissionResult launcher.
        val onCameraSearchClicked: () -> Unit = {
            fragment.alchemerManager.engage(AlchemerEvent.SHOW_SEARCH_FROM_HOME)
            fragment.cameraPermissionResult.launch(Manifest.permission.CAMERA)
        }
        val onMicSearchClicked: () -> Unit = {
            fragment.alchemerManager.engage(AlchemerEvent.SHOW_SEARCH_FROM_HOME)
            fragment.startVoiceSearch()
        }
        val onSearchComponentClicked: () -> Unit = {
            fragment.alchemerManager.engage(AlchemerEvent.SHOW_SEARCH_FROM_HOME)
            fragment.navigator.safeNavigator.navigate(ActionHomeToSearchFragment())
        }

        Box(modifier = Modifier.padding(paddingValues).pullRefresh(pullRefreshState)) {
            Column(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {

                if (uiState.value.persona.isSearchEnabled()) {
                    SearchComponent(onSearchComponentClicked, onCameraSearchClicked, onMicSearchClicked)
                }
                // Composable UI states
                when (uiState.value.contentState) {
                    // IdleState and any LoadingContentState both show the full-screen indicator,
                    // so only the loader appears under the search bar until a result arrives.
                    IdleState, is LoadingContentState -> {
                        FullScreenLoadingIndicator(R.string.loading_uc)
                    }

                    is ErrorContentState -> {
                    }

                    is ResultContentState -> {
                        // A result holding anything but HomeUiData fails the cast.
                        fragment.HomeScreenContent(
                            (uiState.value.contentState as ResultContentState).data as HomeUiData,
                            uiState.value.persona
                        )
                    }
                }
            }

            // It is drawn after the Column inside the Box, so it sits above the content, aligned
            // to the top centre; isRefreshingState decides whether it shows as refreshing.
            PullRefreshIndicator(
                isRefreshingState.value,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )
        }
    }

}
