package androidx.navigation.compose

import androidx.navigation.B_2
import androidx.navigation.F_2
import androidx.navigation.H_2
import androidx.navigation.W_2
import androidx.navigation.Y_2

/**
 * Navigator that supports navigating to destinations built as nested navigation graphs
 *
 * Each destination created by this navigator is a [d_2].
 */
@W_2("navigation")
public class ComposeNavGraphNavigator(
    navigatorProvider: Y_2
) : H_2(navigatorProvider) {

    /**
     * @suppress
     */
    override fun a(): B_2 = d_2(this)

    /**
     * Returns the same destination type as a(), so both paths produce a d_2 bound to this
     * navigator.
     */
    override fun k_3(): F_2 = d_2(this)
}
