/*
 * Holds a remark string paired with a position in Dp.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.unit.Dp

data class BaselineInfo(val remark: String, val positionDp: Dp) {

}
