/*
 * A coroutine block with arity 0 and no completion, run in a CoroutineScope. invoke gets a fresh
 * instance through create and starts it with a Unit success result. invokeSuspend first rethrows
 * any failure carried by that result, then reads the shared StoreState value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.foundation.ext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class AppExtensionStoreSaveUserToken2 : SuspendLambda(0, null), (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw NullPointerException()
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as AppExtensionStoreSaveUserToken2).invokeSuspend(Result.success(Unit))
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.throwOnFailure()
        val state = StoreState.value
        throw NullPointerException()
    }
}
