package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Int64Value
import odata.support.StringUtils

/** The OData client's Int64Value helpers (not an ML Kit class): wrap a Long and read it back. */
object H_2 {
    @JvmStatic fun a(value: Long): Int64Value = Int64Value().also { it.value = value }

    @JvmStatic fun d(value: Any?): Long = (value as? Int64Value ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.LongValue")).value

    @JvmStatic fun b(value: Long): Int64Value = a(value)

    @JvmStatic fun c(value: Long?): Int64Value? = value?.let { a(it) }

    /** The text of a source as a string value (a plain-text result). */
    @JvmStatic fun c(source: odata.query.CharSource): odata.query.StringValue = odata.query.StringValue().also { it.value = source.readAll() }
}
