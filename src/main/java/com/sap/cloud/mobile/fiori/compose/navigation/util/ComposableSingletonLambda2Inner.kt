/*
 * A zero-argument click callback whose invoke does nothing at all.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import kotlin.jvm.internal.Lambda

internal object ComposableSingletonLambda2Inner : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
