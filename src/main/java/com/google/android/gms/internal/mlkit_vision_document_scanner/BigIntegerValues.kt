package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.BigIntegerValue
import odata.support.StringUtils

/** The OData client's BigIntegerValue helpers (not an ML Kit class): wrap a java.math.BigInteger and read it back. */
object BigIntegerValues {
    @JvmStatic fun of(value: java.math.BigInteger): BigIntegerValue = BigIntegerValue().also { it.internalValue = value }

    @JvmStatic fun valueOf(value: Any?): java.math.BigInteger = (value as? BigIntegerValue ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.IntegerValue")).internalValue
}
