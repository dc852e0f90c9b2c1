package com.sap.cloud.mobile.fiori.compose.objectcell.model

/** The icons of an object cell's attribute row under the short name the app's screens build them by. */
typealias b_2 = AttributeIcons
