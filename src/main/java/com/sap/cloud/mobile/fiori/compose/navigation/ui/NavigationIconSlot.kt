/*
 * Private pass-through that draws a FioriIcon with its label through NavigationIcon.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

@Composable
private fun NavigationIconSlot(
    icon: FioriIcon,
    label: String
) = NavigationIcon(icon, label)
