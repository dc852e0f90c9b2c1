package androidx.compose.ui.layout

/** Compose's [LayoutCoordinates] under its short name (what placement and position callbacks receive). */
typealias p_2 = LayoutCoordinates
