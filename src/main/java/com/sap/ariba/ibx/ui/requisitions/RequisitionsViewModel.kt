/*
 * Builds the requisitions screen, which has up to two tabs. The buyer's own requisitions are
 * loaded by refresh and grouped into month headers and entries; the approver's to-approve list is
 * loaded page by page by loadToApproveList. Each list has its own content holder, and contentFlow
 * picks the one that matches selectedTab and turns it into a loading, error or row state. uiState
 * adds the toolbar on top of that. Both loads report their progress to userSession, and eventFlow
 * and messageFlow pass those sync flows back so the screen can reload.
 */
package com.sap.ariba.ibx.ui.requisitions

import app.action.FetchRequisitionSetFailed
import app.action.FetchRequisitionSetSuccess
import app.action.FetchToApproveFailed
import app.action.FetchToApproveSuccess
import app.action.Logger2
import app.action.PaginationToApproveFailed
import app.action.PaginationToApproveSuccess
import androidx.lifecycle.viewModelScope
import cart.CartLoaded
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.PageParams
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.ariba.ibx.ui.requisitions.RequisitionTabs.MY_REQUISITIONS
import com.sap.ariba.ibx.ui.requisitions.RequisitionTabs.TO_APPROVE
import com.sap.ariba.ibx.user.Persona.APPROVER
import com.sap.ariba.ibx.user.Persona.BUYER_AND_APPROVER
import com.sap.ariba.ibx.user.RequisitionListSyncState
import com.sap.ariba.ibx.utils.sampleWith
import screen.ScreenStateHolder as DataHolder2
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import paging.AddressListResult
import app.persona.UserSessionState
import rows.DateRow
import rows.RequisitionListRow
import rows.RequisitionRow
import app.screen.AvatarContentState
import screen.ContentPlaceholder
import app.screen.ErrorContentState
import app.screen.ErrorWithCauseScreenUiData
import app.screen.IdleState
import screen.ItemsResult
import app.screen.LoadingContentState
import screen.LoadingState
import screen.PageIndicator
import app.screen.ResultContentState
import screen.ScreenUiData
import app.screen.TabBasedScreenUiData
import app.screen.ToolbarUiState
import timber.log.Timber
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem

internal class RequisitionsViewModel(
    private val localCartManager: LocalCartManager,
    private val requisitionsUseCase: MultiSourceUseCase,
    private val toApproveUseCase: RequisitionUseCase,
    private val logger: Logger2,
    observeCartUseCase: ObserveCartUseCase,
    private val userSession: UserSessionState,
) :
    LoadingErrorViewModel() {
    @JvmField internal var pageNumber = 1

    // requisitions
    private val contentState = DataHolder2<ScreenUiData>()

    // to approve
    @JvmField internal val listState = androidx.compose.runtime.saveable.i(10)

    /**
     * After a successful to-approve load this holds the result's isLastPage, and after any failed
     * load it holds true. It is therefore false only while more pages remain after a successful
     * fetch.
     */
    internal val isLoading = MutableStateFlow(false)

    private val currentUserState = userSession.approvalSyncFlow

    private val sessionState = userSession.archiveSyncFlow

    /**
     * The persona decides the tabs. APPROVER or BUYER_AND_APPROVER adds TO_APPROVE, and a persona
     * whose isBuyer is true adds MY_REQUISITIONS after it, so a persona that is both gets both
     * tabs in that order.
     */
    val tabs = buildList {
        val persona = userSession.persona
        if (persona == APPROVER || persona == BUYER_AND_APPROVER)
            add(TO_APPROVE)

        if (userSession.persona.isBuyer())
            add(MY_REQUISITIONS)
    }

    /**
     * A single tab is selected whatever it is; with zero or two tabs, TO_APPROVE is preselected.
     */
    internal val selectedTab = MutableStateFlow(
        if (tabs.size == 1) {
            // if there is only one tab, select it
            tabs.first()
        } else {
            // default to to-approve
            TO_APPROVE
        }
    )

    /**
     * Cart observation that feeds the buyer's page indicator in uiState.
     */
    private val pageFlow = observeCartUseCase.observe().sampleWith(viewModelScope, 0)

    /**
     * Recomputed whenever either list or the selected tab changes. The screen is idle when both
     * lists are still placeholders. Otherwise only the selected tab's content decides: with
     * MY_REQUISITIONS selected and only the to-approve list loaded, the requisitions placeholder
     * falls to the else branch, so the screen is idle as well.
     */
    private val contentFlow = combine(
        contentState.secondary,
        listState.c,
        selectedTab
    ) { requisitionsContent, toApproveContent, tab ->
        if (requisitionsContent is ContentPlaceholder && toApproveContent is ContentPlaceholder) {
            // return empty state if there is no data to display
            IdleState
        } else {
            // pick values displayed based on tab
            val content = if (tab == TO_APPROVE) toApproveContent else requisitionsContent

            when (content) {
                is LoadingState -> LoadingContentState()
                is ErrorWithCauseScreenUiData -> ErrorContentState()
                is ItemsResult<*> -> if (tab == TO_APPROVE) {
                    // To-approve items come straight from the use case, and each must be a
                    // RequisitionItem.
                    ResultContentState(
                        RequisitionsUiData(
                            requisitionList = content.items.map {
                                RequisitionRow(
                                    requisitionItem = it as RequisitionItem
                                )
                            },
                        )
                    )
                } else {
                    ResultContentState(
                        RequisitionsUiData(
                            requisitionList = content.items.map {
                                // These items are the DateItem and RequisitionEntry markers built
                                // by refresh. The mapping keeps their order, so each date row
                                // stays above the rows of its month.
                                when (val item = it as RequisitionsUiMarker) {
                                    is RequisitionEntry -> RequisitionListRow(item.requisitionListItem)
                                    is DateItem -> DateRow(item.date)
                                    // RequisitionsUiMarker is a Java class, so the compiler cannot see that these
                                    // two are all its kinds.
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                        )
                    )
                }

                else -> IdleState
            }
        }
    }

    /**
     * Rebuilt on every change of the cart, the content or the tab. The page indicator appears only
     * for buyers, and the avatar is always the last icon. The screen passed to sampleWith shows
     * only the avatar and idle content, with the tab that was selected at construction.
     */
    val uiState = combine(pageFlow, contentFlow, selectedTab) { page, content, tab ->
        val actionIcons = buildList {
            if (userSession.persona.isBuyer()) {
                add(PageIndicator(page = page))
            }
            add(AvatarContentState(userSession.userWrapper.user.avatar))
        }

        TabBasedScreenUiData(
            toolbarState = ToolbarUiState(
                actionIcons = actionIcons,
                overflowMenuItems = emptyList(),
            ),
            contentState = content,
            tabs = tabs,
            selectedTab = tab,
        )
    }.sampleWith(
        viewModelScope, TabBasedScreenUiData(
            toolbarState = ToolbarUiState(
                actionIcons = listOf(AvatarContentState(userSession.userWrapper.user.avatar)),
            ),
            contentState = IdleState,
            tabs = tabs,
            selectedTab = selectedTab.value
        )
    )

    /**
     * Loads the buyer's requisitions into contentState.primary, and contentFlow reads them through
     * contentState.secondary. A non-buyer gets an empty result at once, with no fetch and no
     * change to the sync state.
     */
    fun refresh() {
        if (userSession.persona.isBuyer()) {
            // The loading state is set before the coroutine starts, so the tab shows loading
            // straight away.
            contentState.primary.value = LoadingState

            // The requisition held in a loaded cart is left out of the list built below.
            val currentOrderId =
                (localCartManager.state.value as? CartLoaded)?.requisitionItem?.requisitionID ?: ""

            viewModelScope.launch {
                // refresh reports through the approval sync flow, which eventFlow exposes.
                userSession.setApprovalSync(RequisitionListSyncState.SYNCING)

                // month of the last date header added to the list
                var thisMonth = ""
                val gridWithLabelEnabled = true

                requisitionsUseCase(gridWithLabelEnabled)
                    .onSuccess { requisitionList ->
                        @Suppress("UNCHECKED_CAST")
                        requisitionList as AddressListResult<RequisitionListItem>
                        logger.track(FetchRequisitionSetSuccess)

                        val filteredRequisitions =
                            requisitionList.items.filter { it.requisitionID != currentOrderId }

                        // Walks the filtered list once and adds a DateItem whenever an item's
                        // month differs from the last header. Items from months A, A, B give
                        // header, item, item, header, item. Only the last header is compared, so
                        // if month A returns after B it gets a second header.
                        val result = buildList {
                            filteredRequisitions.forEach { requisition ->
                                val timestamp = requisition.timeUpdated
                                // timeUpdated is read as epoch milliseconds and formatted as short
                                // month plus year in the device's time zone. Any failure while
                                // parsing or formatting is logged and leaves the month blank.
                                val dateNew = try {
                                    val formatter = DateTimeFormatter.ofPattern("LLL yyyy")
                                    val instant = Instant.fromEpochMilliseconds(timestamp.toLong())
                                    val date = instant.toLocalDateTime(TimeZone.currentSystemDefault())
                                        .toJavaLocalDateTime()

                                    date.format(formatter)
                                } catch (e: Exception) {
                                    Timber.d(e, "An error occurred while parsing the date")
                                    ""
                                }
                                if (dateNew != thisMonth) {
                                    thisMonth = dateNew
                                    add(
                                        element = DateItem(
                                            date = dateNew
                                        )
                                    )
                                }
                                add(
                                    element = RequisitionEntry(
                                        requisitionListItem = requisition
                                    )
                                )
                            }
                        }
                        // On success the list is published before the sync state turns SYNCED. On
                        // failure the order is reversed: the sync state turns ERROR first, then
                        // the error state is set.
                        contentState.primary.value = ItemsResult(result)
                        userSession.setApprovalSync(RequisitionListSyncState.SYNCED)
                    }.onFailure { error ->
                        logger.track(FetchRequisitionSetFailed(error))
                        userSession.setApprovalSync(RequisitionListSyncState.ERROR)
                        contentState.primary.value = ErrorWithCauseScreenUiData(error)
                    }
            }
        } else {
            contentState.primary.value = ItemsResult(emptyList<RequisitionsUiMarker>())
        }
    }

    /**
     * Loads one page of the to-approve list. Page 1 counts as the first fetch and decides both the
     * analytics events and the use case's second argument. Non-approvers return before any state
     * changes.
     */
    @JvmName("loadToApproveList")
    internal fun loadToApproveList(page: Int) {
        val persona = userSession.persona
        if (persona != APPROVER && persona != BUYER_AND_APPROVER) return
        listState.b.value = LoadingState

        viewModelScope.launch {
            // Progress goes through the archive sync flow, which messageFlow exposes.
            userSession.setArchiveSync(RequisitionListSyncState.SYNCING)

            toApproveUseCase(PageParams(page), page == 1)
                .onSuccess {
                    it as AddressListResult<*>
                    // Page 1 is tracked as FetchToApproveSuccess, and later pages as
                    // PaginationToApproveSuccess.
                    val successAction = if (page == 1) {
                        FetchToApproveSuccess
                    } else {
                        PaginationToApproveSuccess
                    }
                    userSession.setArchiveSync(RequisitionListSyncState.SYNCED)
                    logger.track(successAction)
                    listState.H(it)
                    isLoading.value = it.isLastPage
                }.onFailure { e ->
                    if (page == 1) {
                        logger.track(FetchToApproveFailed(e))
                        listState.b.value = ErrorWithCauseScreenUiData(e)
                    } else {
                        logger.track(PaginationToApproveFailed(e))
                        listState.H(AddressListResult(emptyList(), 0, 0, true))
                    }
                    isLoading.value = true
                    userSession.setArchiveSync(RequisitionListSyncState.ERROR)
                }
        }
    }

    /** The requisitions list's sync state: the screen refreshes the list when it is not synced. */
    val eventFlow get() = currentUserState

    /** The to-approve list's sync state: the screen reloads it from its first page when it is not synced. */
    val messageFlow get() = sessionState
}
