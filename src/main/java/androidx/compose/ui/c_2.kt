package androidx.compose.ui

/**
 * [Alignment]'s companion under its obfuscated name, as the compose files read its alignments: [a] TopStart, [j] Top,
 * [k] CenterVertically, [l] Bottom, [m] Start, [n] CenterHorizontally, [o] End (the companion's order: the nine box alignments, then the three
 * vertical and the three horizontal ones).
 */
object c_2 {
    val a: Alignment = Alignment.TopStart
    val j: Alignment.Vertical = Alignment.Top
    val k: Alignment.Vertical = Alignment.CenterVertically
    val l: Alignment.Vertical = Alignment.Bottom
    val m: Alignment.Horizontal = Alignment.Start
    val n: Alignment.Horizontal = Alignment.CenterHorizontally
    val o: Alignment.Horizontal = Alignment.End
}
