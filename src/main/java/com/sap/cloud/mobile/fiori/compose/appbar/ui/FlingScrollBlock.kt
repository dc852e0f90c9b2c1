/*
 * Runs one fling inside a scroll scope, starting from the velocity in the shared float reference
 * and writing the remaining velocity back into it.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.jvm.internal.Ref

internal class FlingScrollBlock(private val flingBehavior: FlingBehavior, private val velocityRef: Ref.FloatRef) {
    suspend operator fun invoke(scrollScope: ScrollScope) {
        velocityRef.element = with(flingBehavior) { scrollScope.performFling(velocityRef.element) }
    }
}
