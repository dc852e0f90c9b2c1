package com.sap.ariba.ibx.ui.home

import kotlinx.coroutines.flow.K_2

class InitViewModelObserver3Collector(
    private val flow: K_2,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        // Returns only when this call returns or the enclosing lifecycle block is cancelled.
        flow.a(HomeEventCollector(fragment, 2))
    }
}
