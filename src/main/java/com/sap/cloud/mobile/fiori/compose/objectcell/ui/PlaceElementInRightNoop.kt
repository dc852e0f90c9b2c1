package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import kotlin.jvm.functions.Function1 as l_2

/**
 * Callback that ignores the integer it receives; one shared instance.
 */
internal object PlaceElementInRightNoop : l_2<Int, Unit> {
    override fun invoke(it: Int) { }
}
