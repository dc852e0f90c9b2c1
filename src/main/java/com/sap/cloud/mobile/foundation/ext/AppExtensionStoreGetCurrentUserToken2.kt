/*
 * A coroutine block run in a CoroutineScope, set up as a SuspendLambda so it can be handed to a
 * builder. invoke makes a new instance through create, tied to the caller's completion, and starts
 * it with a Unit success result. invokeSuspend rethrows any failure in that result first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.sap.cloud.mobile.foundation.ext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class AppExtensionStoreGetCurrentUserToken2(arity: Int, completion: Continuation<Any?>?) :
    SuspendLambda(arity, completion), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The completion is cast without a check, which the UNCHECKED_CAST suppression allows; the
     * copy always gets arity 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AppExtensionStoreGetCurrentUserToken2(2, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as AppExtensionStoreGetCurrentUserToken2).invokeSuspend(Result.success(Unit))
        throw NullPointerException()
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        COROUTINE_SUSPENDED
        result.throwOnFailure()
        throw NullPointerException()
    }
}
