package com.sap.ariba.ibx.domain.mapper

/**
 * Wraps a one-argument lambda as a Mapper. Two adapters around the same lambda compare equal and
 * share a hash code.
 */
class FunctionAdapter(private val lambda: Function1<Any, Any>) :
    Mapper<Any, Any>, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = lambda

    override fun map(from: Any): Any {
        return lambda.invoke(from)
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
