/*
 * Chooses the home screen body from uiState.contentState. NoChangeState shows FullScreenLoading,
 * and a ContentState has its HomeData unpacked into HomeScreenResult. Any other state draws
 * nothing. pullRefreshState and listState are only passed through. The object returned by i from
 * analytics, navController and requestedItems goes to HomeScreenResult and from there to the list
 * rows' click handlers.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material3.T1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.i
import androidx.navigation.I_2
import com.sap.ariba.ibx.sarm.presentation.common.FullScreenLoading
import com.sap.ariba.ibx.sarm.presentation.shared.requesteditems.RequestedItemsFirstPageViewModel
import app.engagement.AlchemerEngager
import app.state.ContentState
import app.state.NoChangeState

/** Body of the home screen: full-screen loading or the loaded result. */
internal class HomeScreenBodyContent(
    private val pullRefreshState: PullRefreshState,
    private val listState: W.b_2,
    private val analytics: AlchemerEngager,
    private val navController: I_2,
    private val requestedItems: RequestedItemsFirstPageViewModel,
    private val uiState: MutableState<HomeUiState>,
) : (T1_2, Composer, Int) -> Unit {
    override fun invoke(padding: T1_2, composer: Composer, flags: Int) {
        val changed = flags
        // With flags of 0x10, masking with 0x51 gives 0x10, so P() runs if B() is true. Flags of
        // 0x11 give 0x11 and always draw.
        if ((changed and 0x51) == 0x10 && (composer as ComposerImpl).B()) {
            composer.P()
        } else {
            // Built on every pass that draws, before the state check, even while the loader shows.
            // The actions below cast its b, c and d to AlchemerEngager, I_2 and
            // RequestedItemsFirstPageViewModel.
            val htmlActions = i(analytics, navController, requestedItems, 24)
            val currentState = uiState.value.contentState
            // NoChangeState is matched by equality. It is the same value that makes
            // HomeScreenInitialLoad call initialLoad, so the loader shows until the view model
            // replaces it.
            if (currentState == NoChangeState) {
                val composerImpl = composer as ComposerImpl
                composerImpl.V(-287889576)
                FullScreenLoading(null, composerImpl, 0)
                composerImpl.p(false)
            } else if (currentState is ContentState<*>) {
                val composerImpl = composer as ComposerImpl
                composerImpl.V(-287887441)
                // The cast assumes every ContentState reaching here carries HomeData; any other
                // payload throws ClassCastException. data.error is passed along with items, so a
                // loaded state can still lead to an error banner.
                val data = currentState.data as HomeData
                HomeScreenResult(
                    pullRefreshState,
                    data.items,
                    data.error,
                    listState,
                    htmlActions,
                    composerImpl,
                    584
                )
                composerImpl.p(false)
            } else {
                // Any other state only calls V and p with its own key and emits nothing, which
                // leaves the body blank.
                val composerImpl = composer as ComposerImpl
                composerImpl.V(-334279779)
                composerImpl.p(false)
            }
        }
    }
}
