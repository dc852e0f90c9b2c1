/*
 * Describes one group of picker items under a Composable header; id defaults to Int.MIN_VALUE when
 * none is given.
 */
package app.listpicker

import android.os.Parcelable
import androidx.compose.runtime.Composable
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListPickerSection(
    val id: Int = Int.MIN_VALUE,
    val sectionHeader: @RawValue @Composable () -> Unit,
    val items: List<ListPickerItem>,
    val showDivider: Boolean = true,
    val isSingleSelectSection: Boolean = false
) : Parcelable
