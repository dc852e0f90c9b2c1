package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.BigIntegerValue
import odata.query.DataByte
import odata.query.DataDouble
import odata.query.Decimal
import odata.query.FloatValue
import odata.query.Int16Value
import odata.query.Int32Value
import odata.query.Int64Value
import odata.query.UnsignedByteValue
import odata.query.UnsignedShortValue
import odata.support.StringUtils
import java.math.BigDecimal
import java.math.BigInteger

/** The OData client's numeric conversions of a value (not an ML Kit class). */
object T {
    /** The number a numeric value holds; anything else fails the cast. */
    private fun number(value: Any?): Number = when (value) {
        is DataByte -> value.value
        is Int16Value -> value.value
        is Int32Value -> value.value
        is Int64Value -> value.value
        is UnsignedByteValue -> value.value
        is UnsignedShortValue -> value.value
        is FloatValue -> value.value
        is DataDouble -> value.value
        is Decimal -> value.value
        is BigIntegerValue -> value.internalValue
        else -> throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.DataValue")
    }

    /** As a decimal. */
    @JvmStatic fun a(value: Any?): BigDecimal = when (val n = number(value)) {
        is BigDecimal -> n
        is BigInteger -> BigDecimal(n)
        is Float, is Double -> BigDecimal.valueOf(n.toDouble())
        else -> BigDecimal.valueOf(n.toLong())
    }

    /** As a double. */
    @JvmStatic fun b(value: Any?): Double = number(value).toDouble()

    /** As a float. */
    @JvmStatic fun c(value: Any?): Float = number(value).toFloat()

    /** As an int. */
    @JvmStatic fun d(value: Any?): Int = number(value).toInt()

    /** As an integer. */
    @JvmStatic fun e(value: Any?): BigInteger = when (val n = number(value)) {
        is BigInteger -> n
        is BigDecimal -> n.toBigInteger()
        else -> BigInteger.valueOf(n.toLong())
    }

    /** As a long. */
    @JvmStatic fun f(value: Any?): Long = number(value).toLong()
}
