package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.runtime.MutableState
import model.DropdownItem

/**
 * Click handler of the FAB: runs [onClick] and toggles the menu state when there are items.
 */
private class FabToggleClick(
    private val expanded: Boolean,
    private val onClick: () -> Unit,
    private val items: List<DropdownItem>,
    private val expandedState: MutableState<FabState>,
) : () -> Unit {
    /**
     * When expanded is false nothing happens, not even onClick. With an empty items list onClick
     * still runs but the state is left as is.
     */
    override fun invoke() {
        if (expanded) {
            onClick()
            if (items.isNotEmpty()) {
                // Primary becomes secondary; any other value becomes primary.
                expandedState.value =
                    if (expandedState.value == ButtonType.primary) {
                        ButtonType.secondary
                    } else {
                        ButtonType.primary
                    }
            }
        }
    }
}
