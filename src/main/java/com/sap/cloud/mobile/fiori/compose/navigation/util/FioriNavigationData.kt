package com.sap.cloud.mobile.fiori.compose.navigation.util

import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationBarData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationItemData
import com.sap.cloud.mobile.fiori.compose.navigation.model.FioriNavigationRailData
import com.sap.cloud.mobile.fiori.compose.navigation.model.LabelVisibility

/**
 * The sample navigation data of `FioriNavigationDataGenerator.kt` under the names the previews read it:
 * the five shared items and the bar and rail data.
 */
object FioriNavigationData {
    val item1: FioriNavigationItemData get() = homeItem
    val item2: FioriNavigationItemData get() = savedItem
    val item3: FioriNavigationItemData get() = chatItem
    val item4: FioriNavigationItemData get() = favoriteItem
    val item5: FioriNavigationItemData get() = profileItem

    fun generateNavigationBarData(): FioriNavigationBarData =
        com.sap.cloud.mobile.fiori.compose.navigation.util.generateNavigationBarData()

    /** The sample rail with the given label visibility. */
    fun generateFioriNavigationRailData(labelVisibility: LabelVisibility): FioriNavigationRailData =
        com.sap.cloud.mobile.fiori.compose.navigation.util.generateFioriNavigationRailData().copy(labelVisibility = labelVisibility)
}
