/*
 * Feeds the given flow into a new RequisitionStateCollector for the fragment, tied to the owner's
 * lifecycle.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.K_2
import screen.UiState

// Collects the UI state while the owner is at least STARTED.
class InitViewModelObserver(private val owner: LifecycleOwner, private val flow: K_2<UiState?>, private val fragment: RequisitionDetailsFragment) {
    suspend operator fun invoke() {
        // The block is cancelled when the owner drops below STARTED and restarted on each return.
        // invoke suspends until the lifecycle is destroyed.
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(RequisitionStateCollector(fragment))
        }
    }
}
