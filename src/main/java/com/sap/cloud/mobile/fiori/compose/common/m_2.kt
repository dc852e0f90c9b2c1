package com.sap.cloud.mobile.fiori.compose.common

/** [FioriIcon] under the short name that the app's screens build it by (`m_2(R.drawable.x, contentDescription = ...)`). */
typealias m_2 = FioriIcon
