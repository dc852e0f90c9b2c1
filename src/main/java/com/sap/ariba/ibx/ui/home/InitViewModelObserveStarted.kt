package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into a [HomeEventCollector] of the [HomeFragment] while [lifecycleOwner] is at least started.
 */
class InitViewModelObserveStarted(
    private val lifecycleOwner: LifecycleOwner,
    private val flow: Flow<Any>,
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        // This suspends until the lifecycle is destroyed. Collection is cancelled below STARTED
        // and restarted on return.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart builds a fresh collector, so no collector state survives a stop.
            flow.collect(HomeEventCollector(fragment, 0))
        }
    }
}
