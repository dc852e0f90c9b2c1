/*
 * Suspend block with a CoroutineScope receiver that holds an Animatable and an ObjectRef taken
 * from its caller. Invoking it throws NullPointerException at once, so the Animatable does not
 * move and the ObjectRef keeps whatever element it already had.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import com.google.android.gms.internal.mlkit_vision_common.d4
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

/**
 * Step progress node animate second
 */
internal class StepProgressNodeAnimateSecond(private val animatable: Animatable<Float, AnimationVector1D>, holder: d4?, private val valueRef: ObjectRef<Any?>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(p1: CoroutineScope) { // p1: "this" of the coroutine scope, not used
        throw NullPointerException()
        valueRef.element = animatable.animateTo(targetValue = 1F, animationSpec = tween(durationMillis = 0))
    }
}
