package com.sap.cloud.mobile.fiori.compose.card.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import avatar2.FioriAvatarConstruct
import fiori.datatable.model.FioriDataTableData
import kpi.FioriNumericKpiData
import label.CardLabelGroup

/**
 * Mobile Card Body Row Data
 */
data class MobileCardBodyRowData(
    /**
     * Custom body element type:
     * - Cell: List Cell in BodyRow
     * - DataTable: DataTable in BodyRow
     * - KeyValueCell: KeyValueCell in BodyRow
     * - LabelGroup: LabelGroup in BodyRow
     * - Header: Header in BodyRow
     * - AvatarRow: AvatarRow in BodyRow
     */
    val bodyElementType: MobileCardBodyElementType,
    /**
     * Number of spacings between cells.
     */
    val numOfSpacings: Int = 1,
    /**
     * List of CardMeasureAndMetricCellData to render the KPIs inside a single row as evenly as possible.
     */
    val cardCellData: List<Any>? = null,
    /**
     * FiD Data Table data
     */
    val dataTable: FioriDataTableData? = null,
    /**
     * KeyValueCellData used when BodyElementType is KeyValueCell
     */
    val keyValueCell: MobileCardKeyValueCellData? = null,
    /**
     * Optional description data
     */
    val description: MobileCardDescription? = null,
    /**
     * LabelGroup data used when BodyElementType is LabelGroup
     */
    val labels: CardLabelGroup? = null,
    /**
     * Header string used when BodyElementType is Header
     */
    val header: String? = null,
    /**
     * AvatarRow data used when BodyElementType is AvatarRow
     */
    val avatarRow: FioriAvatarConstruct? = null,
    /**
     * Optional media image data
     */
    val mediaImage: Any? = null,
    /**
     * Optional progress KPI data
     */
    val progressKpi: Any? = null,
    /**
     * KPI data used within Mobile Card Body only
     */
    val numericKpi: FioriNumericKpiData? = null,
    /**
     * Optional calendar data
     */
    val calendarData: Any? = null,
    /**
     * Optional custom content of the row
     */
    val customComposable: (@Composable () -> Unit)? = null,
    /**
     * Alignment of the row content
     */
    val alignment: Alignment.Horizontal = Alignment.Start,
)
