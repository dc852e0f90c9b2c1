/*
 * A coroutine body written as a labelled state machine. label records how far it has got, and each
 * invokeSuspend call picks its step from that value. invoke starts a fresh instance from create
 * with a Unit success result. Every step rethrows a failure in the incoming result before acting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.foundation.ext

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class AppExtensionStoreSaveAppConfig2 : SuspendLambda(0, null), (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Step counter: 0 before the first run, 1 after it; 2 selects the final step.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        throw NullPointerException()
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        (create(scope, completion) as AppExtensionStoreSaveAppConfig2).invokeSuspend(Result.success(Unit))
        throw NullPointerException()
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        val currentLabel = this.label
        if (currentLabel == 0) {
            result.throwOnFailure()
            this.label = 1
            throw NullPointerException()
        }
        if (currentLabel == 1) {
            result.throwOnFailure()
            val state = StoreState.value
            throw NullPointerException()
        }
        // Any other label, for example 3, ends in error(), which throws IllegalStateException.
        if (currentLabel != 2) {
            error("call to 'resume' before 'invoke' with coroutine")
        }
        result.throwOnFailure()
        try {
            throw NullPointerException()
        } catch (e: Throwable) {
            throw NullPointerException()
        }
    }
}
