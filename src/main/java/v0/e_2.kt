package v0

/** Compose's [androidx.compose.ui.unit.Dp] under the short name that the focus callbacks store their border widths by. */
typealias e_2 = androidx.compose.ui.unit.Dp

/** A [androidx.compose.ui.unit.Dp] of a whole number of dp, as the app bar's menu-item width default writes it (`e_2(24)`). */
fun e_2(value: Int): androidx.compose.ui.unit.Dp = androidx.compose.ui.unit.Dp(value.toFloat())
