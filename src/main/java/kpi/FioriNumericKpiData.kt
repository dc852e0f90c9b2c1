package kpi

import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiLabel
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrend
import kotlinx.parcelize.Parcelize

/**
 * A numeric KPI: its [value] between an optional [prefix] and [suffix], in [size], after an [icon]
 * or else a [trend] marker, with an optional [label] below.
 */
@Parcelize
data class FioriNumericKpiData(
    val value: String,
    val size: FioriNumericKpiSize = FioriNumericKpiSize.SMALL,
    val icon: FioriIcon? = null,
    val label: FioriNumericKpiLabel? = null,
    val prefix: String? = null,
    val suffix: String? = null,
    val trend: FioriNumericKpiTrend? = null,
    val useIntrinsicSize: Boolean = false,
) : Parcelable {
    /**
     * The form the progress-view samples build: the [unit] after the value, an [indicator] (the trend marker) or an
     * [emphasis] icon, and the [label].
     */
    constructor(
        value: String,
        size: FioriNumericKpiSize,
        unit: String?,
        indicator: FioriNumericKpiTrend?,
        emphasis: FioriIcon?,
        label: FioriNumericKpiLabel?,
    ) : this(value, size, emphasis, label, suffix = unit, trend = indicator)
}
