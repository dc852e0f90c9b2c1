/*
 * Runs a realm switch screen. When the view is created, it hosts a Compose tree that watches the
 * view model's UI state. That tree starts the switch to the selected realm when the state is idle,
 * shows a spinner while loading and a retry dialog on error, and shows a no-buyer-rights screen
 * when the result says the realm is not enabled. The toolbar arrow, back, Cancel, Close and the
 * error limit all lead to onBackPressed, which flags the view model as changing and launches a
 * cancel for the current realm before leaving. All coroutines run in the view model's scope, so
 * they are tied to the view model's life rather than the view's.
 */
package com.sap.ariba.ibx.ui.profile.realmchange

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentRealmChangeBinding
import com.sap.ariba.ibx.ui.compose.CenteredText
import com.sap.ariba.ibx.ui.compose.RetryAlertDialog
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.theme.j
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RealmChangeFragment : Hilt_RealmChangeFragment<FragmentRealmChangeBinding>(FragmentRealmChangeBinding::inflate) {
    /**
     * Scoped to this fragment, so its uiState and pendingCount survive configuration changes but
     * end when the fragment is removed for good.
     */
    private val viewModel: RealmChangeViewModel by viewModels()
    /**
     * currentRealm is what the cancel is run with; selectedRealm is what the switch is run with.
     */
    private val args: RealmChangeFragmentArgs by navArgs()

    /**
     * Nothing in this class sets it to true, so isBottomNavVisible reports false for this screen.
     */
    private var bottomNavVisible = false

    override fun isBottomNavVisible(): Boolean = bottomNavVisible

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Toolbar arrow handler: it launches a cancel for the current realm, then calls onBackPressed,
     * which launches its own cancel before popping.
     */
    private fun onNavigationClick(view: View) {
        val realmName = args.currentRealm

        // The flag is raised before the launch, so it is already set when the cancel coroutine
        // runs.
        viewModel.isChanging = true

        viewModel.viewModelScope.launch {
            cancelRealmChange(viewModel, realmName)
        }

        onBackPressed()
    }

    override fun onBackPressed() {
        val realmName = args.currentRealm

        viewModel.isChanging = true

        viewModel.viewModelScope.launch {
            cancelRealmChange(viewModel, realmName)
        }

        // The cancel is launched, not awaited, so leaving does not wait for it.
        super.onBackPressed()
    }

    fun initView() {
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        ToolbarHelper.padTopByStatusBar(binding.toolbar)

        binding.composeView.setContent {
            // Collection pauses while the view's lifecycle is below STARTED, and each new state
            // recomposes the when below.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            when (val state = uiState) {
                is IdleState -> viewModel.viewModelScope.launch { changeRealm(viewModel, args.selectedRealm) }
                is LoadingContentState -> FullScreenLoading()
                is ErrorContentState -> {
                    // Give up and leave the screen after five retries
                    if (viewModel.pendingCount >= 5)
                        // Once Retry has pushed pendingCount to 5, the next error leaves the
                        // screen instead of showing the dialog again.
                        onBackPressed()
                    else
                        ErrorScreen()
                }

                is ResultContentState -> {
                    // The cast throws if the result data is not a RealmChangeState.
                    val realmData = state.data as RealmChangeState
                    // An enabled realm keeps the spinner showing, and only a disabled one gets its
                    // own screen.
                    if (realmData.enabled)
                        FullScreenLoading()
                    else
                        NoBuyerRightsErrorScreen()
                }
                else -> {}
            }
        }
    }

    @Composable
    private fun FullScreenLoading() {
        fioriAppTheme(appUsesDarkTheme = false) {
            RealmChangeFragmentLambda()
        }
    }

    @Composable
    private fun ErrorScreen() {
        fioriAppTheme(appUsesDarkTheme = false) {
            Box(modifier = Modifier.fillMaxSize(1f)) {
                // Retry clears the error and adds one to pendingCount, the count that initView
                // checks against 5. It then restarts the switch to selectedRealm. Cancel leaves
                // the screen.
                RetryAlertDialog(
                    title = stringResource(R.string.alertErrorTitle),
                    message = stringResource(R.string.core_error_message),
                    confirmButtonTitle = stringResource(R.string.replenishment_retry),
                    onConfirmClick = {
                        viewModel.clearError()
                        viewModel.pendingCount++
                        viewModel.viewModelScope.launch {
                            changeRealm(viewModel, args.selectedRealm)
                        }
                    },
                    cancelButtonTitle = stringResource(R.string.common_cancel),
                    onCancelClick = {
                        onBackPressed()
                    },
                )
            }
        }
    }

    /**
     * Shown when the result's realm is not enabled: a centered icon, title and message, plus a
     * Close button that leaves through onBackPressed.
     */
    @Composable
    fun NoBuyerRightsErrorScreen() {
        fioriAppTheme(appUsesDarkTheme = false) {
            Column(
                modifier = Modifier.fillMaxSize(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Width and height use the same dimension, so the icon is square.
                Image(
                    painter = painterResource(id = R.drawable.no_buyer_rights_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .width(dimensionResource(id = R.dimen.no_buyer_rights_icon_size))
                        .height(dimensionResource(id = R.dimen.no_buyer_rights_icon_size))
                )
                CenteredText(
                    stringResource(R.string.no_buyer_rights),
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing_heading_top)),
                    FioriTheme.typography.headlineSmall,
                    j.c().p
                )
                // The message gets top and horizontal padding, so long text wraps inside the side
                // margins.
                CenteredText(
                    stringResource(R.string.no_buyer_rights_message),
                    modifier = Modifier
                        .padding(top = dimensionResource(id = R.dimen.spacing_message_top))
                        .padding(horizontal = dimensionResource(id = R.dimen.spacing_message_horizontal)),
                    FioriTheme.typography.bodyMedium,
                    j.c().q
                )
                FioriFilledButton(
                    modifier = Modifier.padding(top = dimensionResource(id = R.dimen.spacing_button_top)),
                    config = ButtonConfig(stringResource(R.string.common_close)),
                    onClick = {
                        onBackPressed()
                    }
                )
            }
        }
    }
}
