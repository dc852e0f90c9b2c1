/*
 * Suspend block with a CoroutineScope receiver that holds an Animatable, a pointer input scope and
 * an ObjectRef taken from its caller. When invoked, it reads the pointer area size, works out the
 * larger of width and height as a float, and then throws NullPointerException. The Animatable and
 * the ObjectRef are left as they were.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.input.pointer.PointerInputScope
import com.google.android.gms.internal.mlkit_vision_common.d4
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope

/**
 * Step progress node animate first
 */
internal class StepProgressNodeAnimateFirst(private val animatable: Animatable<Float, AnimationVector1D>, private val pointerScope: PointerInputScope, holder: d4?, private val valueRef: ObjectRef<Any?>) : suspend CoroutineScope.() -> Unit {
    /**
     * For a 300 by 120 pointer area, the larger side works out to 300.0 before the throw.
     */
    override suspend fun invoke(p1: CoroutineScope) { // p1: "this" of the coroutine scope, not used
        // Larger side of the pointer input area
        val size = pointerScope.size
        (if (size.width > size.height) size.width else size.height).toFloat()
        throw NullPointerException()
        valueRef.element = animatable.animateTo(targetValue = 0F, animationSpec = tween(durationMillis = 0))
    }
}
