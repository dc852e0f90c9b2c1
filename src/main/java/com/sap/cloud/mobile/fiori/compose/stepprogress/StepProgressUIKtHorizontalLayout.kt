/*
 * Layout-coordinates callback that reads the size of the coordinates it is given and then throws
 * NullPointerException, so it returns no result.
 */
package com.sap.cloud.mobile.fiori.compose.stepprogress

import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Step progress UI composable, horizontal layout
 */
internal class StepProgressUIKtHorizontalLayout : (LayoutCoordinates) -> Unit {
    override operator fun invoke(layoutCoordinates: LayoutCoordinates) {
        layoutCoordinates.size
        throw NullPointerException()
    }
}
