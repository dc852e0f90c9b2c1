package androidx.compose.material3

/** [SnackbarData] under its obfuscated name, as the screens' snackbar content lambdas take it. */
typealias R1_2 = SnackbarData
