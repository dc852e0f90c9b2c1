package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults

/**
 * Shared composable lambda draws a Divider colored from ListPickerDefaults, default thickness.
 */
internal val SettingsFragmentLambda1: @Composable () -> Unit = {
        @Suppress("UNUSED_VARIABLE")
        val dividerThickness = ListPickerDefaults.dividerThickness
        Divider(
            color = ListPickerDefaults.defaultColors().dividerColor().value
        )
    }
