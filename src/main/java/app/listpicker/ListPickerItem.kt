package app.listpicker

import android.os.Parcelable
import androidx.compose.runtime.Composable
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize

/**
 * Items built without an id all share Int.MIN_VALUE, so id alone cannot tell them apart.
 */
@Parcelize
data class ListPickerItem(
    val id: Int = Int.MIN_VALUE,
    val title: CharSequence,
    val content: @RawValue @Composable () -> Unit
) : Parcelable {
    /** What the item is said and listed as (its title). */
    val contentDescription: String get() = title.toString()
}
