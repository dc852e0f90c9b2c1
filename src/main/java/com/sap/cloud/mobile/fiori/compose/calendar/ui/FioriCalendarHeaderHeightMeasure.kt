/*
 * During composition, stores the value of WindowSizeUtils.getHorizontalPadding() as a plain float
 * in the shared FloatRef. The caller can read it once this composable has run, and it emits no UI.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import kotlin.jvm.internal.Ref

internal class FioriCalendarHeaderHeightMeasure(private val height: Ref.FloatRef) :
    @Composable
    () -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke() {
        height.element = WindowSizeUtils.getHorizontalPadding().value
    }
}
