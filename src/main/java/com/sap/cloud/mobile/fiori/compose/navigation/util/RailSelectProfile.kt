/*
 * Marks item5 as the only selected one of FioriNavigationData's five items by setting it true and
 * clearing the other four flags.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import kotlin.jvm.internal.Lambda

internal object RailSelectProfile : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        FioriNavigationData.item1.selected = false
        FioriNavigationData.item2.selected = false
        FioriNavigationData.item3.selected = false
        FioriNavigationData.item4.selected = false
        FioriNavigationData.item5.selected = true
    }
}
