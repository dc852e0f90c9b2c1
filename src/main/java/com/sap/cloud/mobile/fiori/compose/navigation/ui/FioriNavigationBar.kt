package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility

/** A bottom navigation bar with one item per entry of [data]. */
@Composable
fun FioriNavigationBar(data: FioriNavigationBarData) {
    NavigationBar {
        data.navigationItems.forEach { item ->
            NavigationBarItem(
                selected = item.selected,
                onClick = item.onClick,
                icon = { ItemIcon(item) },
                label = label(item, data.labelVisibility),
                alwaysShowLabel = data.labelVisibility == LabelVisibility.LABELED,
            )
        }
    }
}

/** A side navigation rail (large displays) with one item per entry of [data]. */
@Composable
fun FioriNavigationRail(data: FioriNavigationRailData) {
    NavigationRail {
        data.navigationItems.forEach { item ->
            NavigationRailItem(
                selected = item.selected,
                onClick = item.onClick,
                icon = { ItemIcon(item) },
                label = label(item, data.labelVisibility),
                alwaysShowLabel = data.labelVisibility == LabelVisibility.LABELED,
            )
        }
    }
}

@Composable
private fun ItemIcon(item: FioriNavigationItemData) {
    val icon = if (item.selected) item.selectedIcon else item.unselectedIcon
    Icon(icon.painter(), contentDescription = item.label)
}

private fun label(item: FioriNavigationItemData, visibility: LabelVisibility): (@Composable () -> Unit)? =
    if (visibility == LabelVisibility.UNLABELED) null else { { Text(item.label) } }
