package androidx.activity.compose

/**
 * [ManagedActivityResultLauncher] under its obfuscated name, as the compose library's permission and picker handlers
 * keep it (the camera permission launcher takes a permission, the privacy notice's an array of them).
 */
typealias j = ManagedActivityResultLauncher<*, *>

/** [ManagedActivityResultLauncher.launch] under its obfuscated name: starts the launcher's contract with [input]. */
@Suppress("UNCHECKED_CAST")
fun ManagedActivityResultLauncher<*, *>.a(input: Any?) = (this as ManagedActivityResultLauncher<Any?, *>).launch(input)
