package com.sap.ariba.ibx.ui.profile.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] while the fragment is at least STARTED.
 */
private suspend inline fun LifecycleOwner.observeWhileStarted(
    flow: Flow<SettingsUiData?>,
    fragment: SettingsFragment,
) = lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
    // repeatOnLifecycle cancels this block on each STOP and restarts it on the next START.
    flow.observeBlock(fragment)
}

/** Shows each state's data on the settings screen's rows. */
private suspend fun Flow<SettingsUiData?>.observeBlock(fragment: SettingsFragment) =
    collect { data -> data?.let(fragment::displayScreen) }
