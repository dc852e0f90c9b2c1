/*
 * Wraps one FioriDataTableData in a single read-only property.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import fiori.datatable.model.FioriDataTableData

class DataTableData(val data: FioriDataTableData)
