/*
 * Suspending block that RequisitionDetailsContent runs through c_2.f; it forwards the list state
 * and the T1_2 instance unchanged to fragment.observeEventQueue.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import androidx.compose.material3.T1_2
import androidx.compose.foundation.lazy.m_2

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.observeEventQueueEffect(
    fragment: RequisitionDetailsFragment,
    listState: m_2,
    snackbarState: T1_2,
) {
    fragment.observeEventQueue(listState, snackbarState)
}
