package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Int16Value
import odata.support.StringUtils

/** The OData client's Int16Value helpers (not an ML Kit class): wrap a Short and read it back. */
object Int16Values {
    @JvmStatic fun of(value: Short): Int16Value = Int16Value().also { it.value = value }

    @JvmStatic fun valueOf(value: Any?): Short = (value as? Int16Value ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.ShortValue")).value
}
