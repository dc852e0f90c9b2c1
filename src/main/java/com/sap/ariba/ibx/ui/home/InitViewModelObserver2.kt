/*
 * Runs an InitViewModelObserver2Collector over the flow each time the owner reaches STARTED;
 * repeatOnLifecycle cancels it on stop, and run suspends until the lifecycle is destroyed.
 */
package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.K_2

class InitViewModelObserver2(
    private val owner: LifecycleOwner,
    private val flow: K_2,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InitViewModelObserver2Collector(flow, fragment).run()
        }
    }
}
