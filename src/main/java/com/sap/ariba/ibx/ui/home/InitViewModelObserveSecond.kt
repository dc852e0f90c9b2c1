package com.sap.ariba.ibx.ui.home

import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] into the second [HomeEventCollector] of the [HomeFragment].
 */
@Suppress("MagicNumber")
class InitViewModelObserveSecond(
    private val flow: Flow<Any>,
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        // This has no lifecycle gating. It collects for as long as the calling coroutine runs.
        flow.collect(HomeEventCollector(fragment, 1))
    }
}
