package androidx.navigation.compose

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.B_2
import androidx.navigation.L_2
import androidx.navigation.W_2
import androidx.navigation.X_2
import androidx.navigation.r_2

/** Navigator that navigates through [Composable]s. */
@W_2("composable")
public class ComposableNavigator : X_2() {
    // Set when an entry is popped, cleared when entries are navigated to
    @JvmField
    public val c = mutableStateOf(false)

    /** @suppress */
    override fun a(): B_2 {
        return f_2(this, b_2.a)
    }

    /** @suppress */
    override fun d(
        entries: List<r_2>,
        options: L_2?
    ) {
        // Entries go to b().g one by one in list order. An empty list adds nothing but still
        // resets c.
        entries.forEach { entry ->
            b().g(entry)
        }
        c.value = false
    }

    /** @suppress */
    override fun i(
        backStackEntry: r_2,
        saveState: Boolean
    ) {
        b().d(backStackEntry, saveState)
        // Set only after b().d has received the pop, so c turns true on pops and false on
        // navigations.
        c.value = true
    }
}
