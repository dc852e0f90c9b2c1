package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Decimal
import odata.support.StringUtils

/** The OData client's Decimal helpers (not an ML Kit class): wrap a java.math.BigDecimal and read it back. */
object t_2 {
    @JvmStatic fun a(value: java.math.BigDecimal): Decimal = Decimal().also { it.value = value }

    @JvmStatic fun b(value: java.math.BigDecimal?): Decimal? = value?.let { a(it) }

    @JvmStatic fun d(value: Any?): java.math.BigDecimal = (value as? Decimal ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.DecimalValue")).value

    @JvmStatic fun c(value: Any?): java.math.BigDecimal? = if (value == null) null else d(value)
}
