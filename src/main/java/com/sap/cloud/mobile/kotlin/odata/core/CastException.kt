package com.sap.cloud.mobile.kotlin.odata.core

/** A cast between two data types failed. */
open class CastException() : PanicException() {
    constructor(value: Any?, type: Any) : this() {
        val from = if (value == null) "null" else value.javaClass.name
        message = "Cannot cast value of type '$from' to '${if (type is Class<*>) type.name else type}'."
    }

    /**
     * Default code 0; as a const val it is inlined wherever it is used.
     */
    companion object {
        /** The error for a value that is not of the named type. */
        fun cannotCast(value: Any?, type: String): CastException = CastException(value, type)

        const val defaultCode = 0
    }
}
