/*
 * A single shared placement block whose invoke does nothing, so no child gets placed.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.ui.layout.Placeable
import com.sap.cloud.mobile.fiori.compose.common.PlacementBlock as ActionListener

internal object FioriFlowRowEmptyLayoutLambda : ActionListener { override fun invoke(scope: Placeable.PlacementScope) { } }
