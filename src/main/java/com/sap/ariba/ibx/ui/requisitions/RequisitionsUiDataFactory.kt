package com.sap.ariba.ibx.ui.requisitions

/** The requisitions screen's data, built from its rows as the view model names them. */
fun RequisitionsUiData(requisitionList: List<Any>) = RequisitionsUiData(ArrayList(requisitionList))
