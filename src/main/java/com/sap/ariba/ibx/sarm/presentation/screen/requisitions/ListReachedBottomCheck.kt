package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf

// True when the last visible item is the list's last item and not its first one.
internal fun ListReachedBottomCheck(
    listState: LazyListState
) = derivedStateOf {
    // With nothing visible this is null, which never equals the last index, so an empty layout
    // gives false.
    val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()
    lastVisibleItem?.index != 0 &&
            lastVisibleItem?.index == (listState.layoutInfo.totalItemsCount - 1)
}
