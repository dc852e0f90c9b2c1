/*
 * Navigator whose destinations are built by k_2; navigating passes each entry to b().f, and
 * popping passes the entry to b().d and then every later entry of b().f.a.value to b().a.
 */
package androidx.navigation.compose

import androidx.navigation.B_2
import androidx.navigation.L_2
import androidx.navigation.W_2
import androidx.navigation.X_2
import androidx.navigation.r_2

/**
 * Navigator that navigates through [Composable]s
 */
@W_2("dialog")
public class DialogNavigator : X_2() {

    /** @suppress */
    override fun a(): B_2 {
        return k_2(this, c_2.a)
    }

    /** @suppress */
    override fun d(
        entries: List<r_2>,
        options: L_2?
    ) {
        entries.forEach { entry ->
            b().f(entry)
        }
    }

    /** @suppress */
    override fun i(
        backStackEntry: r_2,
        saveState: Boolean
    ) {
        b().d(backStackEntry, saveState)

        val transitionsInProgress = b().f.a.value
        // indexOf gives -1 when the popped entry is not listed, so every listed entry then passes
        // the check below.
        val entryIndex = transitionsInProgress.indexOf(backStackEntry)
        transitionsInProgress.forEachIndexed { index, _entry ->
            val entry = _entry as r_2
            if (index > entryIndex) {
                b().a(entry)
            }
        }
    }
}
