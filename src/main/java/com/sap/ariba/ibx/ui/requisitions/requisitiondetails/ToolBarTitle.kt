/*
 * Returns a new mutable state holding an empty String on each call, in the same zero-argument
 * factory form as the dialog flags.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails


import androidx.compose.runtime.mutableStateOf
import callbacks.ActionCallback

import kotlin.jvm.internal.Lambda

internal object ToolBarTitle : Lambda<Any>(0), ActionCallback {
    override fun invoke(): Any {
        return mutableStateOf("")
    }
}
