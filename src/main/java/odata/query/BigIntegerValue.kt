/*
 * Wraps a BigInteger as a data value of Edm kind INTEGER with type code 9. Equality converts
 * another BigIntegerValue through BigIntegerValues.valueOf and compares it with internalValue,
 * while hashing uses its decimal text.
 */
package odata.query

import com.google.android.gms.internal.mlkit_vision_document_scanner.BigIntegerValues
import java.math.BigInteger
import odata.support.StringUtils

@Suppress("unused")
class BigIntegerValue : DataValue() {
    override fun equals(other: Any?): Boolean {
        if (other is BigIntegerValue) {
            return StringUtils.areEqual(BigIntegerValues.valueOf(other), internalValue)
        }
        return false
    }

    override fun hashCode(): Int {
        return StringUtils.hash(internalValue.toString())
    }

    /**
     * Returns this same instance, so a later change to internalValue shows through every such
     * copy.
     */
    override fun copy(): DataValue {
        return this
    }

    override fun getDataType(): EdmTypeDescriptor {
        return EdmKinds.INTEGER
    }

    override fun getTypeCode(): Int {
        return 9
    }

    override fun toString(): String {
        return internalValue.toString()
    }

    lateinit var internalValue: BigInteger

    companion object {
        val ZERO: BigIntegerValue = BigIntegerValues.of(BigInteger.valueOf(0))
    }
}
