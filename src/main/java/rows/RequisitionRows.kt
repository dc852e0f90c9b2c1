package rows

import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import listitems.SectionHeaderItem
import listitems.ToApproveListItem

/** The requisitions view model's names for the screen's rows (listitems). */
fun DateRow(date: String) = SectionHeaderItem(date)

fun RequisitionListRow(requisitionListItem: RequisitionListItem) = listitems.RequisitionListItem(requisitionListItem)

fun RequisitionRow(requisitionItem: RequisitionItem) = ToApproveListItem(requisitionItem)
