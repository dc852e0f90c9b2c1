/*
 * A no-argument callable whose each invocation passes its stored Context and the fixed label
 * "Request Approved" to showToast.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import com.sap.cloud.mobile.fiori.compose.sort.ui.showToast

internal class LeaveRequestApprovalApprovedAction(val context: Context) : () -> Unit {
    override fun invoke() {
        showToast(context, "Request Approved")
    }
}
