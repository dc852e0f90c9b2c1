package androidx.compose.runtime

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Runtime helpers under their obfuscated name, as the sort/filter states' saveable initializers and
 * restorers call them: [e0] is `toMutableStateList`.
 */
object c_2 {
    fun <T> e0(elements: Collection<T>): SnapshotStateList<T> = elements.toMutableStateList()
}
