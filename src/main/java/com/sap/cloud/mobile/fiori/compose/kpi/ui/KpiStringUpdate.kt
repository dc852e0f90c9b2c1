/*
 * Holds the arguments of one KpiString call, including an alignment of type Icon, and repeats the
 * call with the given Composer when invoked, ignoring the Int argument.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import avatar.AvatarColors
import broadcast.EntityKeys
import kpi.FioriNumericKpiData

private class KpiStringUpdate(val kpi: FioriNumericKpiData, val labelStyle: AvatarColors, val colors: EntityKeys, val alignment: Icon, val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        val `$composer` = composer
        // With changed at 0, the call receives updateChangedFlags(1).
        KpiString(kpi, labelStyle, colors, alignment, `$composer`, updateChangedFlags(changed or 1))
    }
}
