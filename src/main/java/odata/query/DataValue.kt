package odata.query

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase
import com.sap.cloud.mobile.kotlin.odata.core.NotImplementedException
import odata.support.StringUtils

/**
 * Generic super class for all data values.
 */
abstract class DataValue {

    /**
     * Defaults to the code of the data type; subclasses may return a fixed code.
     */
    open fun getTypeCode(): Int {
        return getDataType().code
    }

    /**
     * Request the type of this particular value.
     */
    abstract fun getDataType(): EdmTypeDescriptor

    /**
     * Creates a string that represents this object value.
     *
     * @return a string representation of this object.
     */
    abstract override fun toString(): String

    /**
     * The hash derives from toString, so values with equal text hash alike.
     */
    override fun hashCode(): Int {
        return StringUtils.hashOf(toString())
    }

    /**
     * Equality is a deep structural match via DataEquality.deep, not identity.
     */
    override fun equals(other: Any?): Boolean {
        return (other is DataValue) && DataEquality.deep.matches(this, other)
    }

    /**
     * Creates a copy of this value.
     *
     * The base implementation throws [NotImplementedException].
     */
    open fun copy(): DataValue {
        val error: ExceptionBase = NotImplementedException()
        error.message = "${this::class.simpleName ?: "UNKNOWN_CLASS"}.copyMutable"
        throw error
    }
}
