package avatar2

import android.os.Parcelable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import avatarmodel.AvatarData
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * The avatar of a cell: one avatar, or a stack of several, drawn in [shape] at [size] (or the
 * size of the place that shows it), optionally on a background, with a border and a badge.
 */
@Parcelize
data class FioriAvatarConstruct(
    val avatars: @RawValue List<AvatarData>,
    val shape: FioriAvatarShape = FioriAvatarShape.CIRCLE,
    val size: @RawValue Dp? = null,
    val backgroundColor: @RawValue Color? = null,
    val borderColor: @RawValue Color? = null,
    val hasBorder: Boolean = false,
    val hasBadge: Boolean = false,
    val badgeIcon: FioriIcon? = null,
) : Parcelable {
    /** One avatar (and a second one stacked with it, if given), in [shape] at [size]. */
    constructor(avatar: AvatarData, secondAvatar: AvatarData?, shape: FioriAvatarShape, size: Dp?) :
        this(listOfNotNull(avatar, secondAvatar), shape, size)
}
