package com.sap.cloud.mobile.fiori.compose.cardcell.ui

import app.objectcell.FioriCardCellData

// Default item click handler; it does nothing.
private fun FioriCardCellList1(
    index: Int,
    cellCommonData: FioriCardCellData,
) {}
