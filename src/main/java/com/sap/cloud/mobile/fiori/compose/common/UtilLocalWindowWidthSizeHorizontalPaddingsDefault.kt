package com.sap.cloud.mobile.fiori.compose.common

internal object UtilLocalWindowWidthSizeHorizontalPaddingsDefault : () -> WindowWidthSizeHorizontalPaddings {
    /**
     * Default value with the first field set to 15 and the other three to 0f. Each call creates a
     * new instance.
     */
    override fun invoke(): WindowWidthSizeHorizontalPaddings =
        WindowWidthSizeHorizontalPaddings(15, 0f, 0f, 0f)
}
