package com.sap.ariba.ibx.global.di

import kotlinx.serialization.json.a_2

/**
 * Sets three options on the builder to true and changes nothing else.
 */
internal object GlobalModuleProvideSerializer1 : (a_2) -> Unit {
    override fun invoke(builder: a_2) {
        builder.c = true
        builder.d = true
        builder.f = true
    }
}
