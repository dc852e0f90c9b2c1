/*
 * Coroutine body for pointer input that hands the scope it receives and a FabDragDeltaLambda to
 * androidx.compose.foundation.gestures.z_2.g, so drag deltas reach the same two offset holders
 * this lambda captured. create copies the holders into a fresh instance and keeps its value
 * argument as pointerInput; invoke then runs invokeSuspend on that copy. label tracks whether the
 * one suspension point has been passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.X_2
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend lambda for drag gesture detection on the FAB.
 */
internal class FabDragSuspendLambda(
    val offsetXState: X_2,
    val offsetYState: X_2,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0
    /**
     * Set only by create; invokeSuspend casts it to PointerInputScope, so anything else there
     * throws on the first run.
     */
    var pointerInput: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda = FabDragSuspendLambda(offsetXState, offsetYState, completion as Continuation<Any?>)
        lambda.pointerInput = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as FabDragSuspendLambda).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        // Label 1 means a resume after the gesture call suspended, so only the result is checked;
        // any other nonzero label throws.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            kotlin.i.b(result)
        } else {
            kotlin.i.b(result)
            val scope = pointerInput as PointerInputScope
            val handler = FabDragDeltaLambda(offsetXState, offsetYState)
            // Set before the call so that a resume after suspension takes the label-1 branch
            // instead of starting again.
            label = 1
            // A suspended call returns COROUTINE_SUSPENDED up the chain; a call that finishes at
            // once falls through to return Unit.
            if (androidx.compose.foundation.gestures.z_2.g(scope, null, handler, this, 7) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
