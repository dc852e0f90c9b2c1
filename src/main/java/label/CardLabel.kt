package label

import androidx.compose.ui.Alignment
import avatarmodel.AvatarData
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType

/**
 * One status or info label: a text with an optional icon, image or avatar ([type] says which is
 * drawn), in a semantic [color] or the plain label color. [showSeparator] draws the icon before the
 * text; otherwise it follows the text.
 */
data class CardLabel(
    val text: String? = null,
    val icon: FioriIcon? = null,
    val color: FioriSemanticColors? = null,
    val showSeparator: Boolean = true,
    val type: FioriLabelIconType = FioriLabelIconType.ICON,
    val image: FioriImageThumbnail? = null,
    val avatar: AvatarData? = null,
)

/**
 * A group of labels, laid out as a row (with [separator]s between the labels when [showSeparator]
 * is set) or as a column aligned by [horizontalAlignment].
 */
data class CardLabelGroup(
    val labels: List<CardLabel> = emptyList(),
    val showSeparator: Boolean = false,
    val separator: String? = null,
    val orientation: FioriLayoutOrientation = FioriLayoutOrientation.Horizontal,
    val horizontalAlignment: Alignment.Horizontal? = null,
)
