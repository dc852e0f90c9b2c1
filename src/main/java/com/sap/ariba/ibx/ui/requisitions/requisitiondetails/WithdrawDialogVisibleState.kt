/*
 * Returns a new mutable Boolean state set to false on each call; RequisitionDetailsContent uses it
 * as the factory for the withdraw dialog flag.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails


import androidx.compose.runtime.mutableStateOf
import callbacks.ActionCallback

import kotlin.jvm.internal.Lambda

internal object WithdrawDialogVisibleState : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        return mutableStateOf(false)
    }
}
