/*
 * Hands s_2.j a FioriIcon built from the overflow drawable, together with an action that empties
 * the query.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.button.ui.s_2
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

@Composable
internal fun SearchFieldClearIcon(query: MutableState<String>) {
    val icon = FioriIcon(R.drawable.overflow, 14, 0L, null, null)
    // remember has no keys, so this lambda, and the query it captured, stay those of the first
    // composition.
    val onClear: () -> Unit = remember { { query.value = "" } }
    s_2.j(icon, null, null, onClear, false, null, null, null, null, null, currentComposer, 3080, 0, 16374)
}
