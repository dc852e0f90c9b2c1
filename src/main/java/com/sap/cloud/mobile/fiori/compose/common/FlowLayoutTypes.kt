package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.layout.Arrangement

/** The axis along which a flow layout places its children before it wraps. */
enum class LayoutOrientation {
    Horizontal,
    Vertical,
}

/** Whether a flow layout takes only the size of its widest line or all the room it is given. */
enum class SizeMode {
    Wrap,
    Expand,
}

/** Where the children of one line of a flow layout sit along its main axis. */
enum class MainAxisAlignment(internal val arrangement: Arrangement.Vertical) {
    Start(Arrangement.Top),
    Center(Arrangement.Center),
    End(Arrangement.Bottom),
}
