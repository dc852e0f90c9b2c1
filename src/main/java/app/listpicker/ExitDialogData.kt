/*
 * Parcelable settings for a confirmation dialog; showDialog defaults to true and every text
 * defaults to null.
 */
package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExitDialogData(
    val showDialog: Boolean = true,
    val title: CharSequence? = null,
    val message: CharSequence? = null,
    val confirmButtonText: CharSequence? = null,
    val dismissButtonText: CharSequence? = null,
) : Parcelable
