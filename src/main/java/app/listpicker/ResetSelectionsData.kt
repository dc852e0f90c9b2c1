package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Whether a multi-selection picker offers to reset its selection, and the action's label. */
@Parcelize
data class ResetSelectionsData(
    val enabled: Boolean = true,
    val label: CharSequence? = null,
) : Parcelable
