package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails.RequisitionItemDetailsArguments

/** Opens a line item of the requisition in the item details screen, its arguments under the key "data". */
data class RequisitionItemDetailsDirection(val data: RequisitionItemDetailsArguments) : NavDirections {
    override val actionId: Int = R.id.action_requisition_details_to_item_details

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("data", data) }
}
