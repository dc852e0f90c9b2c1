package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable

/** The remembered toolbar state of a bar of [configuration] scrolling by [scrollStrategy] ([rememberFioriToolbarState]), under its short name. */
@Composable
fun c(configuration: FioriTopAppBarConfiguration, scrollStrategy: FioriScrollStrategy) = rememberFioriToolbarState(configuration, scrollStrategy)
