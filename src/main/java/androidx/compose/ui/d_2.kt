package androidx.compose.ui

/** [Alignment.Horizontal] under its obfuscated name, as the label column content takes its alignment. */
typealias d_2 = Alignment.Horizontal
