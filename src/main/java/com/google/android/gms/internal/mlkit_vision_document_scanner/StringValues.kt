package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.StringValue
import odata.support.StringUtils

/** The OData client's StringValue helpers (not an ML Kit class): wrap a String and read it back. */
object StringValues {
    @JvmStatic fun of(value: String): StringValue = StringValue().also { it.value = value }

    @JvmStatic fun valueOf(value: Any?): String = (value as? StringValue ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.StringValue")).value

    @JvmStatic fun ofNullable(value: String?): StringValue? = value?.let { of(it) }

    @JvmStatic fun valueOfNullable(value: Any?): String? = if (value == null) null else valueOf(value)
}
