package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Int64Value
import odata.support.StringUtils

/** The OData client's Int64Value helpers (not an ML Kit class): wrap a Long and read it back. */
object Int64Values {
    @JvmStatic fun of(value: Long): Int64Value = Int64Value().also { it.value = value }

    @JvmStatic fun valueOf(value: Any?): Long = (value as? Int64Value ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.LongValue")).value

    @JvmStatic fun ofLong(value: Long): Int64Value = of(value)

    @JvmStatic fun ofNullable(value: Long?): Int64Value? = value?.let { of(it) }

    /** The text of a source as a string value (a plain-text result). */
    @JvmStatic fun textOf(source: odata.query.CharSource): odata.query.StringValue = odata.query.StringValue().also { it.value = source.readAll() }
}
