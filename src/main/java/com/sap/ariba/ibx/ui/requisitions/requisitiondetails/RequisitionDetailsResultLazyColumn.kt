/*
 * Adds the rows of the requisition details screen to a lazy list, taking flags and data from the
 * shared state and leaving most row drawing to the fragment. The class is itself a LazyListScope
 * function, so it can be passed directly as a list's content block. Rows appear in the order the
 * calls below run, so reordering the calls reorders the screen.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.ui.compose.SectionDivider

/**
 * Builds the details list in a fixed order: header, optional line items, info, optional approval
 * flow, optional attachments, bottom spacer, pricing.
 */
class RequisitionDetailsResultLazyColumn(
    private val state: RequisitionDetailsUiData,
    private val fragment: RequisitionDetailsFragment,
    private val headerText: String,
    private val enabled: Boolean,
    private val onItemClick: (ProductLineItem) -> Unit,
    private val itemCount: Int
) : (LazyListScope) -> Unit
{
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { RequisitionDetailsHeader(state, fragment, headerText) }

        // The line-item header and its items are skipped when the count is zero, so an empty
        // section header never appears.
        if (state.lineItemCount != 0) {
            lazyListScope.item { RequisitionDetailsLineItemsHeader(state) }
            // The divider check below uses the itemCount parameter, not the size of productSet.
            // With itemCount 3, indices 0 and 1 get a divider and index 2 does not.
            lazyListScope.itemsIndexed(state.requisition.productSet) { index, lineItem ->
                Column {
                    fragment.RequisitionLineItem(lineItem, enabled, onItemClick)
                    // No divider after the last line item
                    if (index < itemCount - 1) { SectionDivider() }
                }
            }
        }

        lazyListScope.item { fragment.RequisitionDetailsInfo() }

        // The approval block needs both the visibility flag and a renderable preview. A null
        // preview fails the check, so the spacer, divider and flow are all left out.
        if (state.isApprovalFlowVisible && state.approvalFlowPreview?.renderable == true) {
            lazyListScope.item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_12x)))
            }
            lazyListScope.item {
                SectionDivider()
            }
            lazyListScope.item {
                RequisitionDetailsApprovalFlow(fragment, state)
            }
        }

        if (state.isAttachmentEnabled) {
            // The row is keyed by the attachment state, so a changed state value gives the row a
            // new identity in the list.
            lazyListScope.item(key = state.attachmentUiState) {
                fragment.Attachments(state.attachmentUiState)
            }
        }

        lazyListScope.item {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_bottom)))
        }

        lazyListScope.item {
            fragment.Pricing(state.requisition.pricing)
        }
    }
}
