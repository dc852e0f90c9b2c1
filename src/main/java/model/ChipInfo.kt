package model

import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.Parcelize

/**
 * One chip of a chip group: its [id], the [label] it shows (said as [description] when one is
 * given), an optional leading [icon], and whether it is selected. The chip groups read the selection
 * as [selected] and copy a chip with `copy(selected = ...)`; the screens and the sort/filter states
 * read and set [isSelected] and name the id [index] and the label [text].
 */
@Parcelize
data class ChipInfo(
    val id: Int,
    val label: String,
    val description: String? = null,
    val icon: FioriIcon? = null,
    var isSelected: Boolean = false,
) : Parcelable {
    val selected: Boolean get() = isSelected

    val index: Int get() = id

    val text: String get() = label

    /** This chip with another selection. */
    fun copy(selected: Boolean): ChipInfo = copy(isSelected = selected)
}

/** The chip group pieces name a chip `ActionState`. */
typealias ActionState = ChipInfo
