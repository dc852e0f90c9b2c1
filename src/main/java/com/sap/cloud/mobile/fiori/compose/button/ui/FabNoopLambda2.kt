/*
 * Two-argument callback that casts its first argument to Number and returns Unit, so a non-Number
 * first argument throws; INSTANCE is shared.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import kotlin.jvm.internal.Lambda

internal class FabNoopLambda2 : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        (p1 as Number).toInt()
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = FabNoopLambda2()
    }
}
