package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader

/** The section header under the short name that the app's screens call it by: [n] a header over a group of rows. */
object e_2 {
    @Composable
    fun n(title: String, modifier: Modifier = Modifier) = FioriHeader(title, modifier)
}
