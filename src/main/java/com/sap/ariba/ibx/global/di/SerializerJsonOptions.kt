/*
 * Sets Json builder options so unknown keys are ignored, lenient (unquoted or loosely formatted)
 * input is accepted and output is pretty-printed.
 */
package com.sap.ariba.ibx.global.di

import kotlinx.serialization.json.JsonBuilder

internal object SerializerJsonOptions : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.prettyPrint = true
    }
}
