/*
 * A zero-argument action callback; invoking it has no effect.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import kotlin.jvm.internal.Lambda

internal object NavigationItem2Action : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
    }
}
