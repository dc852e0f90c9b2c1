/*
 * Initializer that makes a new float state holder starting at 0f on every call; INSTANCE lets
 * callers share this one lambda.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.mutableFloatStateOf
import kotlin.jvm.internal.Lambda

/**
 * Initialization lambda for offset X state.
 */
internal class FabOffsetXInit : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = mutableFloatStateOf(0.0f)

    companion object {
        @JvmField
        val INSTANCE = FabOffsetXInit()
    }
}
