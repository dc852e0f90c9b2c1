/*
 * Reduces the home screen's four data streams plus the set of pending loading events to one
 * UiState. The result is idle until at least one list has arrived, loading while any event is
 * pending, and otherwise a result whose sections depend on the signed-in persona.
 */
package com.sap.ariba.ibx.ui.home

import com.sap.ariba.ibx.data.dto.predefinedPackage.PredefinedPackage
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.ariba.ibx.event.HomeLoadingEvent
import com.sap.ariba.ibx.user.Persona
import section.EmptyRequisitions
import section.KitItems
import section.PackageItems
import section.ProductItems
import section.RequisitionItems
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import app.screen.UiState

class ContentUiStateCombiner constructor(private val viewModel: HomeViewModel) :
    Function5<
            List<RequisitionListItem>?,
            List<ProductListItem>?,
            List<PredefinedPackage>?,
            List<RequisitionItem>?,
            Set<HomeLoadingEvent>,
            UiState
            > {

    override fun invoke(
        requisitions: List<RequisitionListItem>?,
        recentlyViewedProducts: List<ProductListItem>?,
        predefinedKits: List<PredefinedPackage>?,
        approvalPackages: List<RequisitionItem>?,
        loadingEvent: Set<HomeLoadingEvent>
    ): UiState =
        if (requisitions == null && recentlyViewedProducts == null && predefinedKits == null && approvalPackages == null) {
            // This is checked before the loading events, so a pending load with no list emitted
            // yet still gives IdleState.
            IdleState
        } else if (loadingEvent.isNotEmpty()) {
            // One pending event is enough to hold the whole screen in loading; sections are shown
            // only once the set is empty.
            LoadingContentState()
        } else {
            // These shadow the nullable parameters with non-null lists, so a source that has not
            // emitted yet shows as an empty section.
            val requisitions = requisitions ?: emptyList()
            val recentlyViewedProducts = recentlyViewedProducts ?: emptyList()
            val predefinedKits = predefinedKits ?: emptyList()
            val approvalPackages = approvalPackages ?: emptyList()

            // Example: a buyer with no requisitions gets EmptyRequisitions, KitItems and
            // ProductItems, in that order.
            val requisitionUiModel = if (requisitions.isEmpty()) EmptyRequisitions
            else RequisitionItems(requisitions)

            // The when is used as a value, so it must cover every persona; adding a persona means
            // adding a branch here.
            val uiItems = when (viewModel.userSession.persona) {
                Persona.NONE -> {
                    // Users with no persona get a result state with no sections.
                    emptyList()
                }
                Persona.BUYER -> {
                    listOf(
                        requisitionUiModel,
                        KitItems(predefinedKits),
                        ProductItems(recentlyViewedProducts)
                    )
                }
                Persona.APPROVER -> {
                    // Approvers always get the empty requisitions section, whatever requisitions
                    // were passed in.
                    listOf(
                        EmptyRequisitions,
                        PackageItems(approvalPackages)
                    )
                }
                Persona.BUYER_AND_APPROVER -> {
                    listOf(
                        requisitionUiModel,
                        PackageItems(approvalPackages),
                        KitItems(predefinedKits),
                        ProductItems(recentlyViewedProducts)
                    )
                }
            }

            ResultContentState(HomeUiData(uiItems))
        }
}
