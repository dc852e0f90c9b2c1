/*
 * Layout-coordinates callback that reads the size of the coordinates, keeps nothing from it, and
 * throws NullPointerException on each call.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.ui.layout.LayoutCoordinates

internal class StepProgressUIKtVerticalLayout : (LayoutCoordinates) -> Unit {
    override operator fun invoke(layoutCoordinates: LayoutCoordinates) {
        layoutCoordinates.size
        throw NullPointerException()
    }
}
