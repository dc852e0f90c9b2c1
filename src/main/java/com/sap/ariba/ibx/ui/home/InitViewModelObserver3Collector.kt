/*
 * Sends every value of the flow to a HomeEventCollector built with the fragment and 2, suspending
 * until the flow completes.
 */
package com.sap.ariba.ibx.ui.home

import kotlinx.coroutines.flow.Flow

class InitViewModelObserver3Collector(
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        flow.collect(HomeEventCollector(fragment, 2))
    }
}
