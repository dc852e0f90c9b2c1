package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.DataDouble
import odata.support.StringUtils

/** The OData client's DataDouble helpers (not an ML Kit class): wrap a Double and read it back. */
object DataDoubles {
    @JvmStatic fun of(value: Double): DataDouble = DataDouble().also { it.value = value }

    @JvmStatic fun valueOf(value: Any?): Double = (value as? DataDouble ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.DoubleValue")).value
}
