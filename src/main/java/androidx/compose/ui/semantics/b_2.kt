package androidx.compose.ui.semantics

/** [CollectionInfo] (rows, columns) under its obfuscated name, as the attachment grid's semantics block builds it. */
typealias b_2 = CollectionInfo
