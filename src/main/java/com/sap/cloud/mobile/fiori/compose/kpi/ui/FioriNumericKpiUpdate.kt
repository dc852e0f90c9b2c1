/*
 * Captures every argument of one FioriNumericKpi call so that invoking it with a Composer repeats
 * that call, ignoring the Int it is invoked with.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import avatar.AvatarColors
import broadcast.EntityKeys
import kpi.FioriNumericKpiData
import androidx.compose.ui.Modifier

internal class FioriNumericKpiUpdate(val kpi: FioriNumericKpiData, val labelStyle: AvatarColors, val colors: EntityKeys, val alignment: Icon, val modifier: Modifier, val changed: Int, val changed2: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        val `$composer` = composer
        // The lowest bit of changed is set before updateChangedFlags, so 4 becomes 5, while
        // changed2 is passed on as stored.
        FioriNumericKpi(kpi, labelStyle, colors, alignment, modifier, `$composer`, updateChangedFlags(changed or 1), changed2)
    }
}
