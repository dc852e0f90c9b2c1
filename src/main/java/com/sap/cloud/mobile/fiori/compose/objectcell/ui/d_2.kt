package com.sap.cloud.mobile.fiori.compose.objectcell.ui

/** [ObjectCellColors] under the short name that the app's screens type a cell's colours by. */
typealias d_2 = ObjectCellColors
