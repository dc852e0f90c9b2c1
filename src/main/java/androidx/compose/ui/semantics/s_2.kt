package androidx.compose.ui.semantics

/**
 * Semantics property keys (`SemanticsProperties`) under their obfuscated names, as the compose
 * library's semantics lambdas set them: [h] heading.
 */
object s_2 {
    val h: SemanticsPropertyKey<Unit> = SemanticsProperties.Heading
}
