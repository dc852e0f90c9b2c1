package app.listpicker

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The section of selected items that a multi-selection picker shows on top, with its "select all" action. */
@Parcelize
data class SelectedSection(
    val enabled: Boolean = false,
    val isSelectAllEnabled: Boolean = false,
) : Parcelable
