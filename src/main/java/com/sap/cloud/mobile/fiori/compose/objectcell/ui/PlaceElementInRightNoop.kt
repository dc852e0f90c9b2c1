/*
 * A shared, stateless function object that ignores its Int argument.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import kotlin.jvm.functions.Function1

internal object PlaceElementInRightNoop : Function1<Int, Unit> {
    override fun invoke(it: Int) { }
}
