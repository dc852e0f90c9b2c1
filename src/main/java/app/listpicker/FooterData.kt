/*
 * Parcelable footer settings: the button is enabled by default, and the prompt stays hidden unless
 * showPrompt is set.
 */
package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FooterData(
    val enabled: Boolean = true,
    val buttonText: CharSequence? = null,
    val showPrompt: Boolean = false,
    val promptText: CharSequence? = null,
) : Parcelable
