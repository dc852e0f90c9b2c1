package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.viewModelScope
import app.action.Logger2
import app.persona.UserSessionState
import app.screen.IdleState
import app.screen.PersonaBasedScreenUiData
import app.screen.UiState
import cartstate.CartLoaded
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.event.HomeLoadingEvent
import com.sap.ariba.ibx.ui.base.LoadingErrorViewModel
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.ariba.ibx.ui.home.model.HomeDataManager
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.user.RequisitionListSyncState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The home screen's data: the user's requisitions, the requisitions to approve, the predefined
 * packages and the recently viewed products, loaded for the user's persona.
 */
class HomeViewModel(
    val repository: HomeDataManager,
    val dynatraceLogger: Logger2,
    val userSession: UserSessionState,
    localCartManager: LocalCartManager,
) : LoadingErrorViewModel() {

    /** The user's requisitions; null until loaded. */
    val filteredRequisitions = MutableStateFlow<List<RequisitionListItem>?>(null)

    /** The requisitions waiting for the user's approval; null until loaded. */
    val kits = MutableStateFlow<List<RequisitionItem>?>(null)

    /** The predefined packages; null until loaded. */
    val approvalRequisitions = MutableStateFlow<List<PredefinedPackage>?>(null)

    /** The recently viewed products; null until loaded. */
    val requisitions = MutableStateFlow<List<ProductListItem>?>(null)

    /** The loads still running; the content shows loading while any is left. */
    val loadingEvents = MutableStateFlow<Set<HomeLoadingEvent>>(emptySet())

    /** Whether the latest load of the predefined packages succeeded. */
    var kitsLoaded = false

    /** The sync state of the user's requisitions: NOT_SYNCED makes the home reload them. */
    val userState: Flow<Any> = userSession.pendingSyncFlow

    /** The sync state of the list to approve: NOT_SYNCED makes the home reload it. */
    val sessionFlow: Flow<Any> = userSession.draftSyncFlow

    /** A RealmChanged each time the user switches to another site. */
    val realmChangeFlow: Flow<Any?> = repository.realmObserver.realmChangeEvents

    /** The requisition that is open as the cart is not listed among the user's requisitions. */
    val contentUiState: StateFlow<UiState> = ContentUiStateCombiner(this).let { combiner ->
        combine(
            combine(filteredRequisitions, localCartManager.state) { list, cart -> FilteredRequisitionsCombiner()(list, cart) },
            requisitions,
            approvalRequisitions,
            kits,
            loadingEvents,
        ) { mine, recent, packages, toApprove, loading -> combiner(mine, recent, packages, toApprove, loading) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, IdleState)
    }

    /** The content with the toolbar: the count of items in the cart and the user's avatar. */
    val uiState: StateFlow<PersonaBasedScreenUiData> = UiStateCombiner(this).let { combiner ->
        combine(
            localCartManager.state.map { (it as? CartLoaded)?.requisitionItem?.productSet?.size ?: 0 },
            contentUiState,
        ) { count, content -> combiner(count, content) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, combiner(0, IdleState))
    }

    fun fetchRequisitions() = FetchRequisitionsBlock(this)()

    fun fetchToApproveRequisitions() = FetchToApproveRequisitionsBlock(this)()

    fun getRecentlyViewedProductsPreview() = FetchRecentlyViewedPreviewBlock(this)()

    /** Loads every list that the user's persona shows (also on pull to refresh). */
    fun refreshForUserState() {
        val persona = userSession.persona
        val buyer = persona == Persona.BUYER || persona == Persona.BUYER_AND_APPROVER
        val approver = persona == Persona.APPROVER || persona == Persona.BUYER_AND_APPROVER
        loadingEvents.value = buildSet {
            if (buyer) add(HomeLoadingEvent.GET_REQUISITIONS)
            if (buyer) add(HomeLoadingEvent.PREDEFINED_PACKAGES)
            if (approver) add(HomeLoadingEvent.TO_APPROVE_REQUISITIONS)
        }
        if (buyer) {
            fetchRequisitions()
            FetchKitsBlock(this)()
            getRecentlyViewedProductsPreview()
        }
        if (approver) fetchToApproveRequisitions()
    }

    /** Drops the loaded lists (after a site change, say) and loads them again. */
    fun clearData() {
        filteredRequisitions.value = null
        kits.value = null
        approvalRequisitions.value = null
        requisitions.value = null
        userSession.setPendingSync(RequisitionListSyncState.EMPTY)
        userSession.setDraftSync(RequisitionListSyncState.EMPTY)
        refreshForUserState()
    }
}
