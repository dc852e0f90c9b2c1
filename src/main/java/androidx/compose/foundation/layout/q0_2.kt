package androidx.compose.foundation.layout

/** [RowScope] under its obfuscated name, as the toolbar action rows and cells name the scope of their content. */
typealias q0_2 = RowScope
