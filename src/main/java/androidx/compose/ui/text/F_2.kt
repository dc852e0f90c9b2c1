package androidx.compose.ui.text

/** [TextStyle] under its obfuscated name, as the text styles of the app bar buttons, labels and list rows name it. */
typealias F_2 = TextStyle
