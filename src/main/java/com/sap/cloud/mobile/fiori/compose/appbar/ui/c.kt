package com.sap.cloud.mobile.fiori.compose.appbar.ui

import androidx.compose.runtime.Composable

/** The remembered toolbar state of a bar of [configuration] scrolling by [scrollStrategy] (f_2.c), under its short name. */
@Composable
fun c(configuration: FioriTopAppBarConfiguration, scrollStrategy: FioriScrollStrategy) = f_2.c(configuration, scrollStrategy)
