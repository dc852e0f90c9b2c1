/*
 * A coroutine block with arity 0, run in a CoroutineScope. invoke builds a fresh instance through
 * create, runs invokeSuspend on it with a Unit success result and returns Unit. invokeSuspend
 * rethrows any failure carried by the incoming result before it does anything else.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.foundation.ext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class ReadonlyCookieJarClearCookies2 : SuspendLambda(0, null), (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw NullPointerException()
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val continuation = create(scope, completion) as ReadonlyCookieJarClearCookies2
        val unit = Unit
        // The value invokeSuspend returns is dropped, so a caller gets Unit even if the body
        // reported COROUTINE_SUSPENDED.
        continuation.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.throwOnFailure()
        throw NullPointerException()
    }
}
