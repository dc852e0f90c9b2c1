/*
 * Navigation directions for the approve action. Each read of arguments builds a new Bundle holding
 * isReject and reqId under those same key names.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.R

data class ActionToApproveFragment(val isReject: Boolean, val reqId: String): NavDirections {
    override val actionId: Int
        get() = R.id.action_to_approveFragment
    override val arguments: Bundle
        get() {
            return Bundle().apply {
                putBoolean("isReject", isReject)
                putString("reqId", reqId)
            }
        }
}
