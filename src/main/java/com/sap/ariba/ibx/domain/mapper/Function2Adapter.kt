/*
 * Wraps a two-argument function as a MapperMarker and exposes it through map and
 * getFunctionDelegate.
 */
package com.sap.ariba.ibx.domain.mapper

class Function2Adapter<A, B, R>(private val function: Function2<A, B, R>) :
    MapperMarker, kotlin.jvm.internal.FunctionAdapter {
    /** The wrapped function, as CustomFieldMapper calls it. */
    val map: (A, B) -> R get() = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any other MapperMarker that is also a FunctionAdapter is equal when its delegate equals
        // this function.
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
