package model

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/** One item of a floating action button's list: its icon and the label that accessibility reads for it. */
data class FabItem(val icon: FioriIcon, val accessibilityLabel: String? = null)
