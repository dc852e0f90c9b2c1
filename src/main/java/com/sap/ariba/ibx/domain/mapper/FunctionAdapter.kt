package com.sap.ariba.ibx.domain.mapper

/**
 * Wraps a one-argument lambda as a Mapper. Two adapters around the same lambda compare equal and
 * share a hash code.
 */
class FunctionAdapter<T, R>(private val lambda: (T) -> R) :
    Mapper<Any?, Any?>, kotlin.jvm.internal.FunctionAdapter {
    /** The wrapped lambda, with its own parameter and result types. */
    val function: (T) -> R get() = lambda
    val map: (T) -> R get() = lambda

    override fun getFunctionDelegate(): Function<*> = lambda

    @Suppress("UNCHECKED_CAST")
    override fun map(from: Any?): Any? {
        return lambda.invoke(from as T)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Mapper<*, *> && other is kotlin.jvm.internal.FunctionAdapter) {
            lambda == (other as kotlin.jvm.internal.FunctionAdapter).getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return lambda.hashCode()
    }
}

/** A mapper over a lambda, whatever its types. */
typealias LambdaMapper = FunctionAdapter<*, *>
