package androidx.navigation.compose

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.U
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * A ViewModel used to store the [UUID] that is used internally as the key for a back stack entry.
 */
public class a_2(handle: U) : ViewModel() {
    /**
     * The key of this back stack entry, read from the handle or newly generated and stored there.
     */
    @JvmField
    public val a: UUID =
        handle.b("SaveableStateHolder_BackStackEntryKey")
            ?: UUID.randomUUID().also { handle.d(it, "SaveableStateHolder_BackStackEntryKey") }

    /**
     * Weak reference to the holder that keeps the saved state stored under [a].
     */
    lateinit var saveableStateHolderRef: WeakReference<SaveableStateHolder>

    /**
     * Runs when the owning store clears this ViewModel. saveableStateHolderRef must be assigned
     * before then, because reading an unset lateinit property throws.
     */
    public override fun onCleared() {
        super.onCleared()
        // Remove the saved state of this entry if the holder is still alive
        saveableStateHolderRef.get()?.removeState(a)
        // Drop the reference to the holder
        saveableStateHolderRef.clear()
    }
}
