/*
 * Dismiss action for the delete dialog: writes false to the shared flag so the dialog is no longer
 * emitted, and starts no deletion.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.U

import callbacks.ActionCallback

import kotlin.jvm.internal.Lambda

internal class DismissDeleteDialog(private val showDeleteDialog: U) : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        showDeleteDialog.setValue(false)
        return Unit
    }
}
