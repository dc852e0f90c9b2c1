/*
 * Holds the rows the search screen shows as one result.
 */
package com.sap.ariba.ibx.ui.search

import app.screen.ResultData

data class SearchUiData(val searchAuxList: List<Any>) : ResultData
