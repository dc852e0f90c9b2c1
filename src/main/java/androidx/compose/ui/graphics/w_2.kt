package androidx.compose.ui.graphics

/** Compose's [Color] under its short name; its constants are read as `w_2.n` and so on. */
typealias w_2 = Color

/** [Color.Unspecified] under its short name. */
val Color.Companion.n: Color get() = Color.Unspecified
