package com.sap.ariba.ibx.api.ariba.data.service

import androidx.compose.foundation.text.input.internal.a_2
import kotlinx.coroutines.CoroutineScope
import m8.UiStateHolder

// Hands every emitted state to the service; the shared flow never completes.
internal suspend fun CoroutineScope.collectUiState(owner: UiStateHolder, callback: RemoteServiceImpl) {
    // Collection suspends the caller until the flow completes or its scope is cancelled.
    owner.uiState.collect(a_2(4, callback));
}
