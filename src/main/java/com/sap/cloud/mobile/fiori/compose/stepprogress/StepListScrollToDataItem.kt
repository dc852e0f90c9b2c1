package com.sap.cloud.mobile.fiori.compose.stepprogress

import kotlinx.coroutines.CoroutineScope

/**
 * Step list scroll to data item block
 */
internal class StepListScrollToDataItem : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) { // NOSONAR p1: not used
        throw NullPointerException()
    }
}
