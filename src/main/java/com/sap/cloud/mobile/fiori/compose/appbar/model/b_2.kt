package com.sap.cloud.mobile.fiori.compose.appbar.model

/** [LeadingAction] under the short name that the app's screens build it by. */
typealias b_2 = LeadingAction
