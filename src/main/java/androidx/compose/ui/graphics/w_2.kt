package androidx.compose.ui.graphics

/** Compose's [Color] under its short name; its constants are read as `w_2.n` and so on. */
typealias w_2 = Color

/** [Color.Unspecified] under its short name. */
val Color.Companion.n: Color get() = Color.Unspecified

/** [Color.Transparent] under its short name (the focus callbacks' reset colour). */
val Color.Companion.m: Color get() = Color.Transparent

/** The colour of a packed colour value ([Color.value] as a Long), as the focus callbacks hold it. */
fun w_2(packed: Long): Color = Color(packed.toULong())
