/*
 * Wires a Compose screen to ApproveViewModel. The top bar and body follow uiState, which shows a
 * loading view, an error text or the decision form. The form's button calls showLoading and then
 * approve or reject with the typed comment. A separate collector on registryFlow waits for the
 * saved outcome, and it is the only path that leaves the screen: it posts the result to the parent
 * fragment manager first and navigates away after that.
 */
package com.sap.ariba.ibx.ui.approve

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import button.ButtonConfig
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.databinding.FragmentApproveBinding
import com.sap.ariba.ibx.navigation.SafeNavigatorHolder
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.Symbol
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Approves or rejects a requisition (arguments "reqId" and "isReject", from the requisition details
 * screen's footer) with the approver's comment. When the decision is saved, the screen hands
 * "APPROVE" or "REJECT" back under "approve_reject_result" and leaves to where the details were
 * opened from.
 */
@AndroidEntryPoint
class ApproveFragment : Hilt_ApproveFragment<FragmentApproveBinding>(FragmentApproveBinding::inflate) {

    /**
     * Injected by Hilt and used only in onDecisionSaved, to leave the screen after a decision is
     * saved.
     */
    @Inject
    lateinit var navigator: SafeNavigatorHolder

    /**
     * The viewModels() delegate scopes the view model to this fragment, so it and any decision in
     * flight outlive configuration changes but end when the fragment is removed.
     */
    val viewModel: ApproveViewModel by viewModels()

    /** The bottom navigation stays hidden while the decision is taken. */
    override fun isBottomNavVisible() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs only while the view is at least STARTED and is cancelled below it, so
        // onDecisionSaved, and with it navigation, only runs while the view is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.registryFlow.collect(::onDecisionSaved)
            }
        }
        // The whole UI is drawn in Compose inside the layout's ComposeView.
        binding.composeView.setContent {
            fioriAppTheme(false) {
                ApproveScreen()
            }
        }
    }

    private fun onDecisionSaved(event: Any) {
        // Any event other than the two success types returns early, so it posts no result and does
        // not navigate, and the form stays on screen.
        val result = when (event) {
            is ApproveFinishedSuccess -> "APPROVE"
            is RejectFinishedSuccess -> "REJECT"
            else -> return
        }
        // The same string serves as the request key and the bundle key, so a listener must read
        // the bundle under "approve_reject_result" to get "APPROVE" or "REJECT".
        parentFragmentManager.setFragmentResult("approve_reject_result", bundleOf("approve_reject_result" to result))
        // The direction carries only an action id and no arguments, so the target screen is
        // whatever the navigation graph gives that action.
        navigator.safeNavigator.navigate(ActionOnlyNavDirections(R.id.action_approveFragment_done))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun ApproveScreen() {
        // The state is collected only while the view is started, and each new state recomposes the
        // whole screen.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The safe casts give null for loading and error states, so the bar then shows no title.
        // For example, a LoadingContentState yields null here and "" is passed to the bar model.
        val title = ((uiState as? ResultContentState)?.data as? ApproveUiData)?.titleResId
        val configuration = FioriTopAppBarConfiguration(TopAppBarType.SMALL, TitleAlignment.CENTERED)
        // Remembered, so the bar keeps its scroll state across recompositions.
        val toolbarState by rememberFioriToolbarState(configuration, FioriScrollStrategy.Floating)
        Scaffold(
            topBar = {
                FioriTopAppBar(
                    modifier = Modifier.statusBarsPadding(),
                    toolbarState = toolbarState,
                    configuration = configuration,
                    leadingAction = LeadingAction(Symbol(FioriIcon(R.drawable.ic_navigation)), stringResource(R.string.navigate_up), ::onBackPressed),
                    title = FioriTopAppBarModel(title?.let { stringResource(it) } ?: ""),
                )
            }
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // Binding uiState to a local lets each branch use a smart cast on it. Any state
                // other than these three draws nothing below the bar.
                when (val state = uiState) {
                    is LoadingContentState -> ApproveLoadingContent()
                    is ErrorContentState -> Text(stringResource(R.string.generic_error_message), Modifier.padding(16.dp))
                    is ResultContentState -> DecisionContent(state.data as ApproveUiData)
                    else -> Unit
                }
            }
        }
    }

    /** The comment field and the button that sends the decision with it. */
    @Composable
    private fun DecisionContent(uiData: ApproveUiData) {
        // rememberSaveable keeps the typed text through configuration changes and saved-state
        // restores. It starts empty, so a decision can be sent with no comment.
        var comment by rememberSaveable { mutableStateOf("") }
        // The label, the button's semantic type and the view-model call all follow this one flag.
        // APPROVE takes the approve path.
        val isReject = uiData.userEventType == UserEventType.REJECT
        Column(modifier = Modifier.padding(16.dp)) {
            OutlinedTextField(
                value = comment,
                onValueChange = { comment = it },
                label = { Text(stringResource(R.string.approve_comment_label)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The Negative semantic marks a rejection, and Tint marks an approval.
            FioriFilledButton(
                Modifier.fillMaxWidth().padding(top = 16.dp),
                ButtonConfig(label = stringResource(if (isReject) R.string.button_label_reject else R.string.button_label_approve)),
                semanticType = if (isReject) FioriButtonSemanticType.Negative else FioriButtonSemanticType.Tint,
            ) {
                // The view model ends the loading once the decision is saved or has failed.
                viewModel.showLoading()
                // The comment is read when the button is clicked, so the latest typed text is what
                // gets sent.
                if (isReject) viewModel.reject(comment) else viewModel.approve(comment)
            }
        }
    }
}
