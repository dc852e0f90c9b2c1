/*
 * Dismiss action for the withdraw dialog: writes false to the shared flag so the dialog is no
 * longer emitted, and starts no withdrawal.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.U

import callbacks.ActionCallback

import kotlin.jvm.internal.Lambda

internal class DismissWithdrawDialog(private val showWithdrawDialog: U) : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        showWithdrawDialog.setValue(false)
        return Unit
    }
}
