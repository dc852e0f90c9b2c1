package lineitem

import com.sap.ariba.ibx.sarm.data.dto.requesteditem.AccountAssignmentCategory

/** The accounts a line item's cost is assigned to, each as an id and its text. */
data class AccountAssignment(
    val assignmentId: String,
    val category: AccountAssignmentCategory,
    val costCenter: String,
    val costCenterText: String,
    val gLAccount: String,
    val gLAccountText: String,
    val costObject: String,
    val costObjectText: String,
    val fixedAsset: String,
    val fixedAssetText: String,
    val projectNumber: String,
    val projectText: String,
    val networkNumber: String,
    val networkText: String,
    val l1: String,
    val l1Text: String,
    val l2: String,
    val l2Text: String,
    val l3: String,
    val l3Text: String,
)
