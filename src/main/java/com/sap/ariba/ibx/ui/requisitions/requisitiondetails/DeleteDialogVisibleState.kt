package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.O_2

import callbacks.ActionCallback

import kotlin.jvm.internal.Lambda

/**
 * Starting value false, so the delete dialog is hidden until requested.
 */
internal object DeleteDialogVisibleState : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        return androidx.compose.runtime.c_2.P(false, O_2.f)
    }
}
