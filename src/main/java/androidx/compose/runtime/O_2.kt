package androidx.compose.runtime

/**
 * The snapshot mutation policies under their obfuscated name, as the state holders' initializers pass them to
 * [c_2.P]: [f] is the structural equality policy (`structuralEqualityPolicy()`).
 */
object O_2 {
    val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
