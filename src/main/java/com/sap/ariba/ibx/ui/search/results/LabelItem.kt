package com.sap.ariba.ibx.ui.search.results

/** The history's header row, under the name the list adapter checks for. */
typealias LabelItem = Label
