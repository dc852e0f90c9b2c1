package androidx.compose.ui.focus

/** `FocusState.isFocused` under the obfuscated name that the compose library's focus callbacks call. */
fun FocusState.b(): Boolean = isFocused
