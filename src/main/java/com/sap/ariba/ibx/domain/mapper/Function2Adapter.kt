package com.sap.ariba.ibx.domain.mapper

/**
 * Equality and hash code follow the wrapped function, so two adapters around the same function are
 * equal.
 */
class Function2Adapter(private val function: Function2<Any?, Any?, Any?>) :
    MapperMarker, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is MapperMarker && other is kotlin.jvm.internal.FunctionAdapter) {
            function == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
