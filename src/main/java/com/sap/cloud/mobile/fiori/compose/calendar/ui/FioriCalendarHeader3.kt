package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import kotlin.jvm.internal.Ref

// Stores the current horizontal padding into the given holder
internal fun fioriCalendarHeaderPaddingReader(
    measuredHeight: Ref.FloatRef,
): @Composable () -> Unit = {
    measuredHeight.element = WindowSizeUtils.getHorizontalPadding().value
}
