package headermodel

import androidx.compose.ui.graphics.Color
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarData
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusType
import tags.CardTag

/**
 * What an object header shows: its [title] and [subtitle], a detail image ([avatarConstruct], else
 * [avatarData]), at most three [tags], two statuses (as objects with a semantic colour and icon, or as
 * plain [statusText]/[subStatusText]), a row of [labelItems] and a [description]. Each text is drawn
 * as Markdown when its markdown data is enabled.
 */
class ObjectHeaderData(
    val title: String,
    val subtitle: String? = null,
    var tags: List<CardTag>? = null,
    val status: ObjectHeaderStatus? = null,
    val subStatus: ObjectHeaderStatus? = null,
    val statusText: String? = null,
    val subStatusText: String? = null,
    val labelItems: List<LabelItemData>? = null,
    val description: String? = null,
    val avatarConstruct: FioriAvatarConstruct? = null,
    val avatarData: AvatarData? = null,
    val titleMarkdown: MarkdownData = MarkdownData(),
    val subtitleMarkdown: MarkdownData = MarkdownData(),
    val descriptionMarkdown: MarkdownData = MarkdownData(),
)

/**
 * A status of an object header: its [label] and/or [icon], drawn in the colour of its [type], the
 * icon before the label when [isIconFirst].
 */
class ObjectHeaderStatus(
    val label: String? = null,
    val icon: FioriIcon? = null,
    val type: FioriObjectHeaderStatusType = FioriObjectHeaderStatusType.Neutral,
    val isIconFirst: Boolean = true,
)

/**
 * One item of the header's label row: its [text] with an optional [icon] before or after it, in
 * [textColor] (else the header's label colour).
 */
class LabelItemData(
    val text: String,
    val icon: FioriIcon? = null,
    val textColor: Color? = null,
    val isIconFirst: Boolean = true,
)
