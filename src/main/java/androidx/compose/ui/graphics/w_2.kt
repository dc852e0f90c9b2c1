package androidx.compose.ui.graphics

/** Compose's [Color] under its short name; its constants are read as `w_2.n` and so on. */
typealias w_2 = Color

// The named colours under their short names, in the order Color declares them (as the previews and
// samples read them): b Black, c DarkGray, d Gray, e LightGray, f White, g Red, h Green, i Blue,
// j Yellow, k Cyan, l Magenta, then m Transparent and n Unspecified below.
val Color.Companion.b: Color get() = Color.Black
val Color.Companion.c: Color get() = Color.DarkGray
val Color.Companion.d: Color get() = Color.Gray
val Color.Companion.e: Color get() = Color.LightGray
val Color.Companion.f: Color get() = Color.White
val Color.Companion.g: Color get() = Color.Red
val Color.Companion.h: Color get() = Color.Green
val Color.Companion.i: Color get() = Color.Blue
val Color.Companion.j: Color get() = Color.Yellow
val Color.Companion.k: Color get() = Color.Cyan
val Color.Companion.l: Color get() = Color.Magenta

/** [Color.Unspecified] under its short name. */
val Color.Companion.n: Color get() = Color.Unspecified

/** [Color.Transparent] under its short name (the focus callbacks' reset colour). */
val Color.Companion.m: Color get() = Color.Transparent

/** The colour of a packed colour value ([Color.value] as a Long), as the focus callbacks hold it. */
fun w_2(packed: Long): Color = Color(packed.toULong())
