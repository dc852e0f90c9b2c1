package app.listpicker

import android.os.Parcelable
import content.SuspendHandler
import kotlinx.parcelize.Parcelize

/**
 * Items built without an id all share Int.MIN_VALUE, so id alone cannot tell them apart.
 */
@Parcelize
data class ListPickerItem(
    val item: SuspendHandler,
    val contentDescription: CharSequence,
    val id: Int = Int.MIN_VALUE
) : Parcelable
