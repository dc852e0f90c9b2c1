package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.runtime.O_2

import callbacks.ActionCallback

import kotlin.jvm.internal.Lambda

/**
 * Builds the holder with an empty string as its starting value.
 */
internal object ToolBarTitle : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        return androidx.compose.runtime.c_2.P("", O_2.f)
    }
}
