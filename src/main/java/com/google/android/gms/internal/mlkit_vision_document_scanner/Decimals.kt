package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.Decimal
import odata.support.StringUtils

/** The OData client's Decimal helpers (not an ML Kit class): wrap a java.math.BigDecimal and read it back. */
object Decimals {
    @JvmStatic fun of(value: java.math.BigDecimal): Decimal = Decimal().also { it.value = value }

    @JvmStatic fun ofNullable(value: java.math.BigDecimal?): Decimal? = value?.let { of(it) }

    @JvmStatic fun valueOf(value: Any?): java.math.BigDecimal = (value as? Decimal ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.DecimalValue")).value

    @JvmStatic fun valueOfNullable(value: Any?): java.math.BigDecimal? = if (value == null) null else valueOf(value)
}
