/*
 * Packages a fixed set of arguments for FioriProgressViewKpi into a composable function object.
 * The object can then be passed wherever a @Composable () -> Unit is expected, and calling it
 * replays the same call.
 */
package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.avatar.ui.AvatarTextStyles
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize

internal class FioriProgressViewKpiContent(
    private val modifier: Modifier,
    private val value: String,
    private val size: FioriProgressViewKpiSize,
    private val style: KpiColorSet,
    private val avatar: AvatarTextStyles,
    private val colors: KpiDimensions,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The colors field, typed KpiDimensions, goes to the dimensions parameter and content goes
        // to kpi; every other field keeps its name.
        FioriProgressViewKpi(
            modifier = modifier,
            value = value,
            size = size,
            style = style,
            avatar = avatar,
            dimensions = colors,
            kpi = content
        )
    }
}
