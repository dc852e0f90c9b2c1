package androidx.compose.runtime

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Runtime helpers under their obfuscated name, as the sort/filter states' saveable initializers and
 * restorers and the state holders' initializers call them: [e0] is `toMutableStateList`, [N] `mutableFloatStateOf`,
 * [O] `mutableIntStateOf`, [P] `mutableStateOf` with a policy (also a type-free one, such as [O_2.f]), [Q] `mutableStateOf`.
 */
object c_2 {
    fun <T> e0(elements: Collection<T>): SnapshotStateList<T> = elements.toMutableStateList()

    fun N(value: Float): MutableFloatState = mutableFloatStateOf(value)

    fun O(value: Int): MutableIntState = mutableIntStateOf(value)

    @Suppress("UNCHECKED_CAST")
    fun <T> P(value: T, policy: SnapshotMutationPolicy<in T>): MutableState<T> =
        mutableStateOf(value, policy as SnapshotMutationPolicy<T>)

    fun <T> Q(value: T): MutableState<T> = mutableStateOf(value)
}
