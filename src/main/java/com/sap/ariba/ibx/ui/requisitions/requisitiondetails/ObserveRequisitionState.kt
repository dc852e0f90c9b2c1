/*
 * Wraps the fragment in a RequisitionStateCollector and hands it to updates.a, suspending for as
 * long as that call does.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import kotlinx.coroutines.flow.K_2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.observeRequisitionState(
    updates: K_2, fragment: RequisitionDetailsFragment
) {
    val collector = RequisitionStateCollector(fragment)
    updates.a(collector)
}
