package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether the picker's value is in error, and the message shown under its label. */
@Parcelize
data class ValidationData(
    val isError: Boolean = false,
    val message: CharSequence? = null,
) : Parcelable
