package com.sap.cloud.mobile.fiori.compose.objectcell.model

typealias d_2 = ObjectCellHeader
