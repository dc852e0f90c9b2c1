/*
 * Collects the flow into the fragment only while the owner is STARTED: each start launches a new
 * InitViewModelObserver3Collector and each stop cancels it, so collection restarts afresh.
 */
package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class InitViewModelObserver3(
    private val owner: LifecycleOwner,
    private val flow: Flow<Any?>,
    private val fragment: HomeFragment
) {
    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            InitViewModelObserver3Collector(flow, fragment).run()
        }
    }
}
