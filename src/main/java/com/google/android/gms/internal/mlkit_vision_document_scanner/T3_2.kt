package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.StringValue
import odata.support.StringUtils

/** The OData client's StringValue helpers (not an ML Kit class): wrap a String and read it back. */
object T3_2 {
    @JvmStatic fun a(value: String): StringValue = StringValue().also { it.value = value }

    @JvmStatic fun d(value: Any?): String = (value as? StringValue ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.StringValue")).value

    @JvmStatic fun b(value: String?): StringValue? = value?.let { a(it) }

    @JvmStatic fun c(value: Any?): String? = if (value == null) null else d(value)
}
