package com.sap.cloud.mobile.fiori.compose.common

internal object UtilLocalWindowWidthSizeHorizontalPaddingsDefault : () -> WindowWidthSizeHorizontalPaddings {
    /**
     * The Fiori paddings with every value at its default. Each call creates a new instance.
     */
    override fun invoke(): WindowWidthSizeHorizontalPaddings = HorizontalPaddings.copy()
}
