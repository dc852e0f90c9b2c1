/*
 * Builds the app's root composable by wrapping the navigation graph in the Fiori Horizon theme.
 * SarmApp forwards the connectivity monitor, window size class, settings, flow manager, engagement
 * manager and logout callback unchanged to AppNavigation.
 */
package com.sap.ariba.ibx.sarm.presentation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.oboarding.FlowManager
import com.sap.ariba.ibx.sarm.presentation.navigation.AppNavigation
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import app.engagement.AlchemerEngager
import app.network.ConnectivityMonitor
import androidx.compose.material3.windowsizeclass.WindowSizeClass as Icon

@Composable
fun FioriAppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {

    FioriHorizonTheme(darkTheme) {
        content()
    }
}

@Composable
fun SarmApp(
    networkUtil: ConnectivityMonitor,
    icon: Icon,
    appSetting: AppSetting,
    flowManager: FlowManager,
    alchemerManager: AlchemerEngager,
    onLogout: () -> Unit,
) {
    FioriAppTheme {
        AppNavigation(networkUtil, icon, appSetting, flowManager, alchemerManager, onLogout)
    }
}
