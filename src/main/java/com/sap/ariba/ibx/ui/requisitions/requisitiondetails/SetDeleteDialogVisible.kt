/*
 * A listener that writes the Boolean it receives to the delete dialog flag.
 * RequisitionDetailsContent gives it to fragment.Screen, so passing true makes the dialog appear.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.U

import callbacks.ActionListener

import kotlin.jvm.internal.Lambda

internal class SetDeleteDialogVisible(private val showDeleteDialog: U) : Lambda<Any>(1), ActionListener {
    override fun invoke(arg: Any): Any {
        val visible = arg as Boolean
        showDeleteDialog.setValue(visible)
        return Unit
    }
}
