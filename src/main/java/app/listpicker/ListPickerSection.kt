package app.listpicker

import android.os.Parcelable
import content.SuspendHandler
import kotlinx.parcelize.Parcelize

/**
 * Sections built without an id all share Int.MIN_VALUE as their id.
 */
@Parcelize
data class ListPickerSection(
    val id: Int = Int.MIN_VALUE,
    val sectionHeader: SuspendHandler,
    val items: List<ListPickerItem>,
    val showDivider: Boolean = true,
    val isSingleSelectSection: Boolean = false
) : Parcelable
