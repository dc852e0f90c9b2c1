/*
 * Coroutine body started on focus that makes one call, scrollState.a with MutatePriority.Default,
 * and ends with Unit. create builds a fresh instance around the same scrollState and ignores its
 * value argument; invoke then runs invokeSuspend on that copy. label tracks the single suspension
 * point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.v2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda launched when the button gains focus.
 */
internal class FabFocusScrollLambda(
    val scrollState: v2_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return FabFocusScrollLambda(scrollState, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FabFocusScrollLambda).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        // Label 1 is a resume after the call suspended, so only the result is checked; any other
        // nonzero label throws.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            kotlin.i.b(result)
        } else {
            kotlin.i.b(result)
            // Set before the call so a resume after suspension takes the label-1 branch rather
            // than calling again.
            label = 1
            val priority = MutatePriority.Default
            // A suspended call hands COROUTINE_SUSPENDED back to the caller; otherwise control
            // falls through to Unit.
            if (scrollState.a(priority, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
