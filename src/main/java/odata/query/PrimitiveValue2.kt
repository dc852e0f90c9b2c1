/*
 * Wraps a value of an EnumType as a number, a raw string and a formatted string, and reports that
 * EnumType as its data type. toValue converts it to a plain value chosen by the base type's code.
 * A lazily built AnnotationMap cache is guarded by the instance lock, and toString returns the raw
 * string.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_common.ByteValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int64Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.google.android.gms.internal.mlkit_vision_document_scanner.Int16Values
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.support.StringUtils

class PrimitiveValue2(
    val numericValue: Long,
    rawValue: String,
    type: EnumType,
    formattedValue: String?,
) : DataValue() {

    val type: EnumType
    var rawValue = ""
    var formattedValue = ""

    private var cacheValue: AnnotationMap? = null

    constructor(numericValue: Long, rawValue: String, type: EnumType) : this(numericValue, rawValue, type, null) {}

    init {
        // A null formattedValue falls back to rawValue, so formattedValue always holds a string
        // after construction. For example, (5, "Red", t) gives formattedValue "Red".
        this.formattedValue = if (formattedValue != null) formattedValue else rawValue
        this.type = type
        this.rawValue = rawValue
    }

    /**
     * Returns a copy of this object.
     */
    override fun copy(): DataValue {
        // Returns a new object, so changes to the copy do not affect the original.
        return PrimitiveValue2(numericValue, rawValue, type, formattedValue)
    }

    override fun getDataType(): EdmTypeDescriptor = type

    // The cache is read and, if missing, stored in one locked step.
    val cache: AnnotationMap
        get() {
            // Locking on this makes the check and the store one step, so concurrent first reads
            // all get the same AnnotationMap. copy builds a new object whose cache starts empty.
            return synchronized(this) {
                val current = cacheValue
                if (current == null) {
                    val created = AnnotationMap()
                    cacheValue = created
                    created
                } else {
                    current
                }
            }
        }

    /**
     * Returns the string representation.
     */
    override fun toString(): String {
        return rawValue
    }

    fun toValue(): DataValue {
        when (type.baseType.code) {
            1 -> return StringValues.of(rawValue)
            // Narrowing keeps only the low bits. A numericValue of 300 becomes the byte 44, and
            // 70000 becomes the short 4464.
            5 -> return ByteValues.of(
                numericValue.toInt()
                    .toByte(),
            )

            6 -> return Int16Values.of(
                numericValue.toInt()
                    .toShort(),
            )

            7 -> return Int32Values.of(numericValue.toInt())
            8 -> return Int64Values.of(numericValue)
            // The unsigned wrappers receive numericValue.toInt() with no further narrowing. Any
            // base type code other than the seven listed throws UndefinedException naming the base
            // type.
            13 -> {
                val result = UnsignedByteValue()
                result.value = numericValue.toInt()
                return result
            }

            14 -> {
                val result = UnsignedShortValue()
                result.value = numericValue.toInt()
                return result
            }

            else -> throw UndefinedException()
                .also { it.message = "getValue: base type = " + StringUtils.valueToString(type.baseType) }
        }
    }
}
