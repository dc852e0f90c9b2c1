package cardlabel

import avatarmodel.AvatarData
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType

// The card labels (label.CardLabel, label.CardLabelGroup) under the package and argument order the home's cards use.
typealias CardLabelGroup = label.CardLabelGroup

/** A card label: [text], then an [image], an [icon] (a resource icon with id 0 is none), an [avatar], and its [color]. */
fun CardLabel(
    text: String? = null,
    image: FioriImageThumbnail? = null,
    icon: FioriIcon? = null,
    avatar: AvatarData? = null,
    type: FioriLabelIconType? = null,
    color: FioriSemanticColors? = null,
): label.CardLabel = label.CardLabel(
    text = text,
    icon = icon?.takeUnless { it.type == IconType.RESOURCE && it.resId == 0 },
    color = color,
    type = type ?: FioriLabelIconType.ICON,
    image = image,
    avatar = avatar,
)
