package listitems

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem

/** The rows of the requisitions screen's lists. */
sealed class RequisitionRowItem

/** A month header in the list of the user's requisitions. */
data class SectionHeaderItem(val title: String) : RequisitionRowItem()

/** One of the user's requisitions. */
data class RequisitionListItem(
    val requisition: com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
) : RequisitionRowItem()

/** A requisition waiting for the user's approval. */
data class ToApproveListItem(val requisition: RequisitionItem) : RequisitionRowItem()
