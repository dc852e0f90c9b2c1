/*
 * A coroutine block with arity 0, run in a CoroutineScope. invoke starts a fresh instance from
 * create with a Unit success result and returns Unit, ignoring what invokeSuspend gives back.
 * invokeSuspend rethrows a failure in the incoming result first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.foundation.ext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class ReadonlyCookieJarReset2 : SuspendLambda(0, null), (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw NullPointerException()
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val continuation = create(scope, completion) as ReadonlyCookieJarReset2
        val unit = Unit
        continuation.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.throwOnFailure()
        // Only Exception is caught, so an Error still escapes invokeSuspend. When the exception
        // has no message, string concatenation writes the text null into the warning.
        try {
            throw NullPointerException()
        } catch (e: Exception) {
            // A failed delete is only logged; the reset still completes
            ExtensionLogger.logger.warn("Failed to delete the readonly cookie store: " + e.message)
            return Unit
        }
    }
}
