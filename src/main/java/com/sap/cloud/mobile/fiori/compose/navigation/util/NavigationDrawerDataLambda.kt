/*
 * A zero-argument callback; each call to invoke creates and throws a new NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import kotlin.jvm.internal.Lambda

internal class NavigationDrawerDataLambda protected constructor() : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val nullPointerException: NullPointerException
        nullPointerException = NullPointerException()
        throw nullPointerException
    }
}
