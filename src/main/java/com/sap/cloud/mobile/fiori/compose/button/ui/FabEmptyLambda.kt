/*
 * Zero-argument callback that does nothing and returns Unit; INSTANCE is one shared instance.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import kotlin.jvm.internal.Lambda

internal class FabEmptyLambda : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = Unit

    companion object {
        @JvmField
        val INSTANCE = FabEmptyLambda()
    }
}
