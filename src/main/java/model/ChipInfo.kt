package model

import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.Parcelize

/**
 * One chip of a chip group: its [id], the [label] it shows (said as [description] when one is
 * given), an optional leading [icon], and whether it is [selected].
 */
@Parcelize
data class ChipInfo(
    val id: Int,
    val label: String,
    val description: String? = null,
    val icon: FioriIcon? = null,
    val selected: Boolean = false,
) : Parcelable

/** The chip group pieces name a chip `ActionState`. */
typealias ActionState = ChipInfo
