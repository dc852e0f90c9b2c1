package androidx.compose.ui.semantics

/**
 * Semantics property keys (`SemanticsProperties`) under their obfuscated names, as the compose
 * library's semantics lambdas set them: [h] heading, [f] collection info (the attachment grid's rows and columns).
 */
object s_2 {
    val h: SemanticsPropertyKey<Unit> = SemanticsProperties.Heading

    val f = KeySetter(SemanticsProperties.CollectionInfo)

    /** Sets [key] on a semantics receiver: `a(receiver, value)`, the key's setter as the hand-lowered blocks call it. */
    class KeySetter<T>(val key: SemanticsPropertyKey<T>) {
        fun a(receiver: SemanticsPropertyReceiver, value: T) = receiver.set(key, value)
    }
}
