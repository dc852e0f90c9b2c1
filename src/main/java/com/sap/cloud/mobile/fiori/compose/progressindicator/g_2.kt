package com.sap.cloud.mobile.fiori.compose.progressindicator

/** The progress indicator's state under the short name the app's loading indicators take it by. */
typealias g_2 = FioriProgressIndicatorState

/** A state with the indicator's defaults, in the lowered call form that passes a flag word ([mask] is unused). */
@Suppress("UNUSED_PARAMETER")
fun g_2(mask: Int) = FioriProgressIndicatorState()
