/*
 * Derives a changed flag by comparing a refinement selection flow with a rollback flow.
 */
package com.sap.ariba.ibx.ui.search.results.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// Emits true while the two selections differ.
internal fun Flow<Set<SelectedRefinement>>.isChangedFlowTransform(
    rollbackFlow: Flow<Set<SelectedRefinement>>
): Flow<Boolean> {
    // Nothing is emitted until both flows have emitted once, and set equality ignores order.
    return combine(rollbackFlow) { selectedIds, rollback ->
        selectedIds != rollback
    }
}
