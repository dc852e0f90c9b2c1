package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** [FioriObjectCellData] under the short name that the app's screens build it by (sarm imports it so aliased). */
typealias e_2 = FioriObjectCellData
