/*
 * Stores one KpiLabelString call's arguments and repeats that call when invoked with a Composer,
 * ignoring the passed Int and setting the lowest bit of changed before updateChangedFlags.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import avatar.AvatarColors
import broadcast.EntityKeys
import kpi.FioriNumericKpiData

internal class KpiLabelStringUpdate(val kpi: FioriNumericKpiData, val labelStyle: AvatarColors, val colors: EntityKeys, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        val `$composer` = composer
        KpiLabelString(kpi, labelStyle, colors, `$composer`, updateChangedFlags(changed or 1))
    }
}
