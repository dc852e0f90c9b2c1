/*
 * Private pass-through that hands the bar data and four colors by name to FioriNavigationBar. Here
 * the selected icon and label colors are separate, unlike FioriNavigationBarContent, which uses
 * one selectedColor for both.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData

@Composable
private fun FioriNavigationBarSlot(
    data: FioriNavigationBarData,
    backgroundColor: Color,
    selectedIconColor: Color,
    selectedLabelColor: Color,
    unselectedColor: Color
) = FioriNavigationBar(
    data = data,
    backgroundColor = backgroundColor,
    selectedIconColor = selectedIconColor,
    selectedLabelColor = selectedLabelColor,
    unselectedColor = unselectedColor
)
