package com.sap.cloud.mobile.fiori.compose.appbar.model

/** [FioriTopAppBarModel] (the bar's title) under the short name that the app's screens build it by. */
typealias a_2 = FioriTopAppBarModel
