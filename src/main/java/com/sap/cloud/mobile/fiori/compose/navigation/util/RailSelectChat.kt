/*
 * Marks item3 as the only selected one of FioriNavigationData's five items by setting it true and
 * clearing the other four flags.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import kotlin.jvm.internal.Lambda

internal object RailSelectChat : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        FioriNavigationData.item1.selected = false
        FioriNavigationData.item2.selected = false
        FioriNavigationData.item3.selected = true
        FioriNavigationData.item4.selected = false
        FioriNavigationData.item5.selected = false
    }
}
