package kpi

/** The label under a numeric KPI, under the package name the KPI samples and card generators import it from. */
typealias FioriNumericKpiLabel = com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
