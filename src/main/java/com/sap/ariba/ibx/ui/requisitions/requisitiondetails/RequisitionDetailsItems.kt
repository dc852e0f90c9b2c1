package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// The sections of the requisition details list (RequisitionDetailsResultLazyColumn), each drawn by its item class.

/** The object header: the requisition's name, status, total, [headerText] and its created and updated dates. */
@Composable
internal fun LazyItemScope.RequisitionDetailsHeader(state: RequisitionDetailsUiData, fragment: RequisitionDetailsFragment, headerText: String) =
    RequisitionHeaderItem(state, fragment, headerText)(this)

/** The header over the line items, with their count. */
@Composable
internal fun LazyItemScope.RequisitionDetailsLineItemsHeader(state: RequisitionDetailsUiData) = SectionHeaderItem(state)(this)

/** The requisition's fields (basic information, additional fields) as the form lays them out. */
@Composable
internal fun RequisitionDetailsFragment.RequisitionDetailsInfo() = FormInputLayoutContent(this)()

/** The approval flow's preview. */
@Composable
internal fun LazyItemScope.RequisitionDetailsApprovalFlow(fragment: RequisitionDetailsFragment, state: RequisitionDetailsUiData) =
    ApprovalFlowPreviewItem(fragment, state)(this)
