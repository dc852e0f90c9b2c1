package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellDefaults

/*
 * Stores the headline's Y position in the window in the shared default state
 * whenever it differs from the stored value.
 */
internal val FioriCellContentKtHeadline4: (LayoutCoordinates) -> Unit = { coordinates ->
    if (coordinates.localToWindow(Offset.Zero).y != CellDefaults.defaultState.primary.value) {
        // The guard leaves the state untouched on layout passes where Y has not changed; the
        // position is recomputed for the write.
        CellDefaults.defaultState.primary.value = coordinates.localToWindow(Offset.Zero).y
    }
}
