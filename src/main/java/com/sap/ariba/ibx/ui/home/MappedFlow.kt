package com.sap.ariba.ibx.ui.home

import androidx.work.WorkInfo
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The state of a unique work (the cart's kind 1: the fetch of the open requisition) from the work
 * infos WorkManager reports for its name: the latest one, or finished work while none was enqueued.
 */
fun MappedFlow(workInfos: Flow<List<WorkInfo>>, kind: Int): Flow<WorkInfo> =
    workInfos.map { it.lastOrNull() ?: WorkInfo(UUID(0L, kind.toLong()), WorkInfo.State.SUCCEEDED, emptySet()) }
