/*
 * Shows the requisitions screen as Compose content inside the binding's ComposeView, with a
 * to-approve list and a my-requisitions list. onViewCreated starts collecting the view model's
 * event and message flows, then sets the Compose content and registers the approve/reject result
 * listener. The Compose content reads viewModel.uiState, starts the first load while the state is
 * IdleState, and passes the state to ScreenSwitch. ScreenSwitch chooses loading, error or result
 * content and hands the list to ScreenContent. The UI drives paging of the to-approve list:
 * reaching the last row advances viewModel.pageNumber and loads that page, while pull-to-refresh
 * and retry reset pageNumber to 1 and clear the stored items first.
 */
package com.sap.ariba.ibx.ui.requisitions

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import buttons.ButtonConfig
import chips.ActionState
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.databinding.FragmentRequisitionsBinding
import com.sap.ariba.ibx.navigation.RequisitionArgumentsSafeNavigator
import com.sap.ariba.ibx.ui.compose.EmptyListView
import com.sap.ariba.ibx.ui.compose.components.FullScreenErrorNew
import com.sap.ariba.ibx.ui.compose.components.FullScreenLoadingIndicator
import com.sap.ariba.ibx.ui.compose.components.MainToolbar
import com.sap.ariba.ibx.ui.compose.components.RequisitionItem
import com.sap.ariba.ibx.ui.compose.components.RequisitionsTopNavigationBar
import com.sap.ariba.ibx.ui.compose.components.SectionHeader
import com.sap.ariba.ibx.ui.compose.components.ToApproveItem
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.requisitions.requisitiondetails.RequisitionDetailsArguments
import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig
import com.sap.ariba.ibx.utils.launchInViewLifecycle
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.chip.ui.rememberSaveableStateChipDataList
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import listitems.RequisitionListItem
import listitems.SectionHeaderItem
import listitems.ToApproveListItem
import app.persona.RequisitionTabsHolder
import tracking.AnalyticsTracker
import tracking.CartClickedEvent
import tracking.Logger
import tracking.RequisitionsTabsClickedEvent
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import uistate.PagingLoadingState
import app.screen.ResultContentState
import app.screen.TabBasedScreenUiData
import com.sap.ariba.ibx.R

/**
 * Hilt-injected fragment whose base class receives the binding's inflate function;
 * binding.composeView is the only view this class uses.
 */
@AndroidEntryPoint
class RequisitionsFragment : Hilt_RequisitionsFragment<FragmentRequisitionsBinding>(FragmentRequisitionsBinding::inflate) {

    /**
     * The JVM getter name is fixed as getViewModel. The view model is scoped to this fragment and
     * outlives view recreation, so pageNumber and listState survive configuration changes.
     */
    @get:JvmName("getViewModel")
    internal val viewModel: RequisitionsViewModel by viewModels()

    /**
     * Used to open the details screen and, in the toolbar callbacks, for its navController and
     * tracker.
     */
    @Inject lateinit var navigator: RequisitionArgumentsSafeNavigator

    @Inject lateinit var logger: Logger
    /**
     * Holds a tab chosen elsewhere; onStart applies it once and then resets it to null.
     */
    @Inject lateinit var userSelectedReqTab: RequisitionTabsHolder

    /**
     * Draws uiData.uiModels for the given tab, or an empty-state view for that tab when there are
     * no models. The caller passes listState in so that ScreenSwitch can scroll this same list
     * back to the top when the tab changes.
     */
    @Composable
    private fun ScreenContent(uiData: RequisitionsUiData, tabs: RequisitionTabs, listState: LazyListState) {
        // List has items
        if (uiData.uiModels.isNotEmpty()) {

            // derivedStateOf recomputes when the layout info changes, but readers only see a new
            // value when the true/false answer flips, so the effect below is not restarted on
            // every scroll frame.
            val endReached by remember {
                derivedStateOf {
                    // With 20 items and rows 15 to 19 on screen, the last visible index is 19,
                    // which equals 20 - 1, so endReached is true. Index 0 is excluded, so a list
                    // whose last visible row is its first does not count. When nothing is laid
                    // out, the index is null: the first test passes but the second fails, giving
                    // false.
                    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
                    lastVisibleItem?.index != 0 &&
                        lastVisibleItem?.index == listState.layoutInfo.totalItemsCount - 1
                }
            }
            // Keyed on endReached, so it runs on first composition and again each time the value
            // changes. Staying at the bottom requests no further page until the value turns false
            // and then true again.
            LaunchedEffect(endReached) {
                if (tabs == RequisitionTabs.TO_APPROVE) {
                    // A page is requested only while the view model is not loading and the list
                    // state is not a PagingLoadingState. This keeps a single scroll to the bottom
                    // from starting overlapping page requests.
                    if (endReached && !viewModel.isLoading.value &&
                        viewModel.listState.state.value !is PagingLoadingState
                    ) {
                        // pageNumber is advanced before the call, so after the initial page 1 the
                        // first time the end is reached loads page 2.
                        viewModel.pageNumber++
                        viewModel.loadToApproveList(viewModel.pageNumber)
                    }
                }
            }
            LazyColumn(state = listState) {
                items(count = uiData.uiModels.size) {
                    // Section headers show only a title. Both requisition row types open the
                    // details screen with the row's requisitionID, marked BUYER for
                    // RequisitionListItem and APPROVER for ToApproveListItem. Any other item type
                    // draws nothing.
                    when (val uiDataListItem = uiData.uiModels[it]) {
                        is SectionHeaderItem -> SectionHeader(text = uiDataListItem.title)
                        is RequisitionListItem -> RequisitionItem(requisition = uiDataListItem.requisition) {
                            navigator.navigateToRequisitionDetailsArguments(
                                RequisitionDetailsArguments(
                                    requisitionId = uiDataListItem.requisition.requisitionID,
                                    requisitionType = RequisitionType.BUYER
                                )
                            )
                        }
                        is ToApproveListItem -> ToApproveItem(requisition = uiDataListItem.requisition) {
                            navigator.navigateToRequisitionDetailsArguments(
                                RequisitionDetailsArguments(
                                    requisitionId = uiDataListItem.requisition.requisitionID,
                                    requisitionType = RequisitionType.APPROVER
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
        } else { // List is empty
            // Each tab gets its own empty-state image and title.
            when (tabs) {
                RequisitionTabs.TO_APPROVE -> {
                    EmptyListView(
                        imageResId = R.drawable.ic_empty_to_approve,
                        titleResId = R.string.no_requisitions_to_approve
                    )
                }
                RequisitionTabs.MY_REQUISITIONS -> {
                    EmptyListView(
                        imageResId = R.drawable.ic_empty_requisitions,
                        titleResId = R.string.no_requisitions
                    )
                }
            }
        }
    }

    /**
     * Builds the tab chips, pull-to-refresh and the body for the current content state inside the
     * caller's Box, so the refresh indicator can sit over the column. For TO_APPROVE, refresh and
     * retry reset paging to page 1 and clear the stored items before loading. MY_REQUISITIONS goes
     * through viewModel.refresh().
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Suppress("LongMethod")
    @Composable
    internal fun BoxScope.ScreenSwitch(uiData: TabBasedScreenUiData) {
        // Only LoadingContentState counts as refreshing. IdleState also shows the full-screen
        // loader below but does not show the pull indicator as refreshing.
        val isRefreshing = uiData.contentState is LoadingContentState
        // Each chip id is its tab's ordinal, and later indexes RequisitionTabs.entries to turn a
        // chip back into a tab. The last argument is true only when there is exactly one tab.
        val chips = uiData.tabs.map { ActionState(it.ordinal, 24, stringResource(it.titleRes), uiData.tabs.size == 1) }
        val chipList = rememberSaveableStateChipDataList(chipList = chips.toMutableList())
        // On refresh, the selected tab named by uiData decides what reloads. For TO_APPROVE the
        // stored items are cleared so the list is rebuilt from page 1.
        val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing, onRefresh = {
            when (uiData.selectedTab) {
                RequisitionTabs.TO_APPROVE -> {
                    viewModel.pageNumber = 1
                    viewModel.listState.items.clear()
                    viewModel.loadToApproveList(viewModel.pageNumber)
                }
                RequisitionTabs.MY_REQUISITIONS -> viewModel.refresh()
            }
        })
        Column(
            modifier = Modifier
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // Remembered here so the chip callback and ScreenContent share one scroll state.
            val listState = rememberLazyListState()

            // The chip row is shown only when there is more than one tab.
            if (uiData.tabs.size > 1) {
                // Choosing a chip marks only that chip selected and maps its id back to a tab,
                // using index 0 when no chip is selected. The tab goes into viewModel.selectedTab
                // and the list scrolls to the top. For example, a chip with id 1 selects
                // RequisitionTabs.entries[1].
                RequisitionsTopNavigationBar(
                    chipList = chipList,
                    onActionSelected = {
                        val selectedFilter = it.selectedChip
                        chipList.toList().forEach { it.isSelected = it.id == selectedFilter?.id }
                        val screen = RequisitionTabs.entries[(selectedFilter?.id ?: 0)]
                        viewModel.selectedTab.value = screen
                        launchInViewLifecycle { listState.scrollToItem(0) }
                    }
                )
                // Runs on every recomposition and sets chip selection from uiData.selectedTab. The
                // view model's tab therefore overrides local chip state, and this includes a tab
                // set in onStart.
                chipList.forEach { it.isSelected = it.id == uiData.selectedTab.ordinal }
            }
            // If no chip is selected, currentTab falls back to TO_APPROVE. currentTab, not
            // uiData.selectedTab, decides the error text, the retry target and the tab passed to
            // ScreenContent.
            val selectedTab = chipList.toList().find { it.isSelected }
            val currentTab = selectedTab?.let { RequisitionTabs.entries[it.id] } ?: RequisitionTabs.TO_APPROVE

            // IdleState and loading show the full-screen loader. A result is cast to
            // RequisitionsUiData and drawn, and any other state draws nothing.
            when (val contentState2 = uiData.contentState) {
                IdleState, is LoadingContentState -> {
                    FullScreenLoadingIndicator(loadingText = R.string.loading_message_default)
                }
                is ErrorContentState -> {
                    // The subtitle and the retry action both follow currentTab. Retry repeats the
                    // same reset-and-load steps as pull-to-refresh.
                    FullScreenErrorNew(
                        title = stringResource(id = R.string.error_banner_title_generic),
                        subtitle = stringResource(
                            id =
                            when (currentTab) {
                                RequisitionTabs.TO_APPROVE -> {
                                    R.string.error_load_requisitions_to_approve
                                }
                                RequisitionTabs.MY_REQUISITIONS -> {
                                    R.string.error_load_requisitions
                                }
                            }
                        ),
                        retryConfig = ButtonConfig(
                            title = stringResource(id = R.string.retry_loading)
                        ),
                        onRetry = {
                            when (currentTab) {
                                RequisitionTabs.TO_APPROVE -> {
                                    viewModel.pageNumber = 1
                                    viewModel.listState.items.clear()
                                    viewModel.loadToApproveList(viewModel.pageNumber)
                                }
                                RequisitionTabs.MY_REQUISITIONS -> viewModel.refresh()
                            }
                        }
                    )
                }
                is ResultContentState -> { ScreenContent(uiData = contentState2.data as RequisitionsUiData, tabs = currentTab, listState = listState) }
                else -> {}
            }
        }
        // Placed after the Column in the BoxScope, so it draws above the list, aligned top centre.
        PullRefreshIndicator(
            refreshing = isRefreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    /**
     * Sets the Compose content on the binding's ComposeView and registers the approve/reject
     * result listener. It needs the view to exist, because it reads binding and
     * viewLifecycleOwner.
     */
    private fun initView() {
        val view = binding.composeView
        view.setContent {
            fioriAppTheme {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, so state changes made in the background show up on return.
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                when (uiState.contentState) {
                    is ErrorContentState, is LoadingContentState -> {}
                    is ResultContentState -> {}
                    // The first load starts only from IdleState. It resets pageNumber to 1, calls
                    // refresh(), then loads page 1 of the to-approve list. LaunchedEffect(Unit)
                    // runs once each time this branch enters composition.
                    IdleState -> LaunchedEffect(Unit) {
                        viewModel.pageNumber = 1
                        viewModel.refresh()
                        viewModel.loadToApproveList(viewModel.pageNumber)
                    }
                    else -> {}
                }
                val scrollStrategy = FioriScrollStrategy.Pinned
                val toolbarAppearance = FioriTopAppBarConfiguration(type = TopAppBarType.SMALL, titleAlignment = TitleAlignment.START_ALIGNED)
                val scaffoldState = rememberFioriToolbarScaffoldState(toolbarAppearance, scrollStrategy)
                // Tablets inset the content by the navigation bars, while phones use a fixed top
                // inset from dimens.
                val contentWindowInsets = if (isTablet()) {
                    WindowInsets.navigationBars
                } else {
                    WindowInsets(top = dimensionResource(R.dimen.requisitions_top_inset))
                }

                // Both toolbar actions send an analytics event through navigator.tracker as
                // AnalyticsTracker, then navigate by action id.
                Scaffold(
                    topBar = {
                        MainToolbar(
                            title = stringResource(id = R.string.nav_requisitions),
                            scaffoldState = scaffoldState.value,
                            toolbarAppearance = toolbarAppearance,
                            toolbarUiState = uiState.toolbarState,
                            openRequisitions = {
                                (navigator.tracker as AnalyticsTracker).track(RequisitionsTabsClickedEvent)
                                navigator.navController.navigate(ActionOnlyNavDirections(R.id.action_to_requisitions))
                            },
                            openCart = {
                                (navigator.tracker as AnalyticsTracker).track(CartClickedEvent)
                                navigator.navController.navigate(ActionOnlyNavDirections(R.id.action_to_cart))
                            },
                        )
                    },
                    contentWindowInsets = contentWindowInsets,
                    content = { paddingValues ->
                        Box(modifier = Modifier.padding(paddingValues)) {
                            // ScreenSwitch is a BoxScope extension, so it has to be called inside
                            // this Box.
                            ScreenSwitch(uiData = uiState)
                        }
                    }
                )
            }
        }
        // The result key and the bundle key are the same string. Only APPROVE and REJECT show a
        // snackbar; any other value, including a missing one, is ignored. Passing
        // viewLifecycleOwner ties the listener to the view's lifecycle.
        parentFragmentManager.setFragmentResultListener("approve_reject_result", viewLifecycleOwner) { _, bundle ->
            when (bundle.getString("approve_reject_result")) {
                "APPROVE" -> {
                    ScreenMessages.showSnackbar(this, EmptyStringArrayConfig(R.string.requisition_approved_message))
                }
                "REJECT" -> {
                    ScreenMessages.showSnackbar(this, EmptyStringArrayConfig(R.string.requisition_rejected_message))
                }
            }
        }
    }

    /**
     * Starts two collectors on the view lifecycle, one for eventFlow and one for messageFlow, each
     * in its own coroutine. repeatOnLifecycle(STARTED) cancels collection when the view stops and
     * restarts it on start, so nothing is collected while stopped. Each flow gets its own
     * RequisitionsFlowCollector, built with 0 for events and 1 for messages.
     */
    private fun initViewModel() {
        val eventFlow = viewModel.eventFlow
        val eventOwner = viewLifecycleOwner
        eventOwner.lifecycleScope.launch {
            eventOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow.collect(RequisitionsFlowCollector(this@RequisitionsFragment, 0))
            }
        }
        val messageFlow = viewModel.messageFlow
        val messageOwner = viewLifecycleOwner
        messageOwner.lifecycleScope.launch {
            messageOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageFlow.collect(RequisitionsFlowCollector(this@RequisitionsFragment, 1))
            }
        }
    }

    /**
     * After the base insets, pads the top of the ComposeView by the status bar.
     */
    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padTopByStatusBar(binding.composeView)
    }

    /**
     * Unlike applyInsets, this does not call super, and it pads only the bottom by the navigation
     * bar.
     */
    override fun applyTabletInsets() {
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.composeView)
    }

    /**
     * Reads the holder's tab and clears it before applying it, so a tab handed over from elsewhere
     * is applied once. Later starts keep whatever tab the view model already holds.
     */
    override fun onStart() {
        super.onStart()
        val selectedTab = userSelectedReqTab.tabs
        userSelectedReqTab.tabs = null
        if (selectedTab != null) {
            viewModel.selectedTab.value = selectedTab
        }
    }

    /**
     * Collectors are launched before the content is set. Both steps use viewLifecycleOwner, which
     * is available from this callback on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        initView()
    }
}
