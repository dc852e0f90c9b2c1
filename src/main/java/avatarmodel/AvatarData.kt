package avatarmodel

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarLabelLayoutType
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * One avatar: its [text] (initials), else its [image], else its [icon] is shown, in that order.
 * A null [size] takes the size the avatar is drawn with; [contentDescription] names the avatar where
 * it stands for something, as in a label.
 */
data class AvatarData(
    val text: String? = null,
    val image: FioriImage? = null,
    val icon: FioriIcon? = null,
    val shape: FioriAvatarShape = FioriAvatarShape.CIRCLE,
    val size: Dp? = null,
    val tint: Color? = null,
    val contentDescription: String? = null,
) {
    /** What a text (initials) avatar is read as: its own description, where it has one. */
    val contentDescriptionForText: String? get() = contentDescription
}

/**
 * A group of avatars with an optional label; [overflowCount] avatars more than those shown are
 * counted in an indicator.
 */
data class AvatarGroupData(
    val avatars: List<AvatarData>,
    val overflowCount: Int = 0,
    val contentDescription: String? = null,
    val backgroundColor: Color? = null,
    val showBorder: Boolean = false,
    val label: String? = null,
    val labelLayoutType: FioriAvatarLabelLayoutType = FioriAvatarLabelLayoutType.TRUNCATE,
)
