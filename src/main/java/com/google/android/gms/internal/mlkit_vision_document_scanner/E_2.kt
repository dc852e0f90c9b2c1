package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Int32Value
import odata.support.StringUtils

/** The OData client's Int32Value helpers (not an ML Kit class): wrap a Int and read it back. */
object E_2 {
    @JvmStatic fun a(value: Int): Int32Value = Int32Value().also { it.value = value }

    @JvmStatic fun a(value: Byte): Int32Value = a(value.toInt())

    @JvmStatic fun b(value: Int?): Int32Value? = value?.let { a(it) }

    @JvmStatic fun d(value: Any?): Int = (value as? Int32Value ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.IntValue")).value

    @JvmStatic fun c(value: Any?): Int? = if (value == null) null else d(value)
}
