/*
 * Hosts FioriStatusInfoLabelLambda11 in a Surface of fixed 200dp width and at most 480dp height.
 */
package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object FioriStatusInfoLabelLambda12 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Size limits come before padding, so the 8dp inset is taken from inside them: the label
        // gets exactly 184dp of width and at most 464dp of height.
        Surface(
            modifier = Modifier.heightIn(max = 480.dp).width(200.dp).padding(8.dp),
            content = FioriStatusInfoLabelLambda11
        )
    }
}
