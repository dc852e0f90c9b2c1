package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults as d_2

/**
 * Shared composable lambda draws a Divider colored from d_2, default thickness.
 */
internal val SettingsFragmentLambda1: @Composable () -> Unit = {
        @Suppress("UNUSED_VARIABLE")
        val dividerThickness = d_2.a
        Divider(
            color = d_2.a().b().value
        )
    }
