package fiori.datatable.model

import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData

/** A column of a data table (its items, header label and alignment), as the sample data names it. */
typealias FioriDataTableSection = FioriDataTableColumnData
