package com.sap.cloud.mobile.fiori.compose.appbar.ui

// The app bar's classes under the short names that the app's screens use for them.

/** The scaffold's state (its toolbar state is `a`). */
typealias g_2 = FioriScaffoldState

/** The toolbar's state. */
typealias h_2 = FioriToolbarState

/** The bar's type and title alignment. */
typealias i = FioriTopAppBarConfiguration
