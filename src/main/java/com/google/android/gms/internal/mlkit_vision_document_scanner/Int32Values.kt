package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Int32Value
import odata.support.StringUtils

/** The OData client's Int32Value helpers (not an ML Kit class): wrap a Int and read it back. */
object Int32Values {
    @JvmStatic fun of(value: Int): Int32Value = Int32Value().also { it.value = value }

    @JvmStatic fun of(value: Byte): Int32Value = of(value.toInt())

    @JvmStatic fun ofNullable(value: Int?): Int32Value? = value?.let { of(it) }

    @JvmStatic fun valueOf(value: Any?): Int = (value as? Int32Value ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.IntValue")).value

    @JvmStatic fun valueOfNullable(value: Any?): Int? = if (value == null) null else valueOf(value)
}
