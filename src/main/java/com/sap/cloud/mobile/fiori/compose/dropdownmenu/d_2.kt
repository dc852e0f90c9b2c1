package com.sap.cloud.mobile.fiori.compose.dropdownmenu

/** [FioriMenuItem] under the short name that the app's screens build it by. */
typealias d_2 = FioriMenuItem
