package androidx.compose.ui.text.input

/** [TextFieldValue] under its obfuscated name, as the text field pieces keep the edited value. */
typealias A_2 = TextFieldValue
