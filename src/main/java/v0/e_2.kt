package v0

/** Compose's [androidx.compose.ui.unit.Dp] under the short name that the focus callbacks store their border widths by. */
typealias e_2 = androidx.compose.ui.unit.Dp
