package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.FloatValue
import odata.support.StringUtils

/** The OData client's FloatValue helpers (not an ML Kit class): wrap a Float and read it back. */
object FloatValues {
    @JvmStatic fun of(value: Float): FloatValue = FloatValue().also { it.value = value }

    @JvmStatic fun valueOf(value: Any?): Float = (value as? FloatValue ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.FloatValue")).value
}
