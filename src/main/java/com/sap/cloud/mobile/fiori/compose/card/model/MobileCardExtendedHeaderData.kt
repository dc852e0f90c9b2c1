package com.sap.cloud.mobile.fiori.compose.card.model

import kpi.FioriNumericKpiData

/**
 * Mobile Card Extended Header Data
 */
data class MobileCardExtendedHeaderData(
        /**
         * List of [MobileCardExtendedHeaderRowData]
         */
        val rows: List<MobileCardExtendedHeaderRowData>,
        /**
         * Numeric KPI data class to determine numeric KPI display attributes.
         */
        val numericKpi: FioriNumericKpiData? = null,
)
