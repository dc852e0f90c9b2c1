/*
 * Builds fixed sample avatars, an action, tags and object models for object cell previews and
 * tests. Later values reuse earlier ones: roundedAvatar feeds circleAvatarGroup, the avatarDouble
 * values feed both group constructs, and listOfTags feeds both object models. Because object
 * properties initialize top to bottom, moving a property above one it reads would break
 * initialization.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.util

import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.IconStackElement
import com.sap.cloud.mobile.fiori.compose.objectcell.model.IconStackType
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import avatar2.FioriAvatarConstruct
import avatar2.FioriAvatarData
import tags.CardTag

/**
 * Singleton, so every sample is created once, on first access to any member, and the same
 * instances are shared by all callers.
 */
object ObjectCellSampleData {
    /**
     * The random number from 1 to 10 inclusive is drawn once at initialization, so the image stays
     * the same for the whole process.
     */
    val roundedAvatar = FioriAvatarData(
        image = FioriImage("https://robohash.org/${(1..10).random()}.png?set=set1"),
        shape = FioriAvatarShape.ROUNDEDCORNER,
    )

    // Shared by both single-avatar constructs below.
    private val avatarBadge = FioriIcon(resId = 2131230876, width = 14, title = null)

    /**
     * Single badged avatar at 40dp that wraps roundedAvatar, so it shows the same randomly chosen
     * image.
     */
    val circleAvatarGroup = FioriAvatarConstruct(
        data = listOf(roundedAvatar),
        isSingleAvatar = true,
        badge = avatarBadge,
        size = 40.dp,
        hasBadge = true,
        shape = FioriAvatarShape.CIRCLE,
    )

    private val avatarWithNullData = FioriAvatarConstruct(
        data = listOf(FioriAvatarData(text = "M")),
        isSingleAvatar = true,
        badge = avatarBadge,
        size = 40.dp,
        hasBadge = true,
    )

    /**
     * Unlike roundedAvatar, these four use fixed image numbers, so the group samples look the same
     * on every run.
     */
    private val avatarDouble1 = FioriAvatarData(
        image = FioriImage("https://robohash.org/3.png?set=set1"),
    )

    private val avatarDouble2 = FioriAvatarData(
        image = FioriImage("https://robohash.org/5.png?set=set1"),
    )

    private val avatarDouble3 = FioriAvatarData(
        image = FioriImage("https://robohash.org/6.png?set=set1"),
    )

    private val avatarDouble4 = FioriAvatarData(
        image = FioriImage("https://robohash.org/7.png?set=set1"),
    )

    /**
     * DOUBLE construct that gets exactly the first two shared avatars and no badge.
     */
    val groupAvatarStack = FioriAvatarConstruct(
        type = FioriAvatarType.DOUBLE,
        data = listOf(avatarDouble1, avatarDouble2),
        isSingleAvatar = false,
        size = 40.dp,
    )

    /**
     * Takes all four shared avatars with maxVisible also set to 4, so the list length matches the
     * visible limit, at a 16dp size.
     */
    val groupAvatar = FioriAvatarConstruct(
        type = FioriAvatarType.GROUP,
        data = listOf(avatarDouble1, avatarDouble2, avatarDouble3, avatarDouble4),
        isSingleAvatar = false,
        maxVisible = 4,
        size = 16.dp,
    )

    private val listOfIcons = listOf(
        FioriIcon(
            id = R.drawable.fiori_checked,
            title = "checked",
            width = 10,
        ),
        FioriIcon(
            id = R.drawable.fiori_checked,
            title = "checked",
            width = 10,
        ),
    )

    /**
     * Action holding only a 10-wide email icon.
     */
    val emailIcon = Action(
        icon = FioriIcon(
            id = R.drawable.fiori_email,
            title = "email",
            width = 10,
        ),
    )

    /**
     * Shared by both object models, so they show the same three tags in this order.
     */
    val listOfTags = listOf(
        CardTag(text = "DarkGray", tagColor = TagColor.TEAL),
        CardTag(text = "red", tagColor = TagColor.RED),
        CardTag(text = "orange", tagColor = TagColor.RED),
    )

    /**
     * Every has and is flag is false and the message and multi-column lists are empty, so only the
     * tags and the two icon stack entries carry content; both entries are ICON type with the same
     * resource id.
     */
    val objectModel = ObjectModel(
        listOfTags = listOfTags,
        listOfMessages = listOf(),
        hasSubhead = false,
        hasFootnote = false,
        hasDescription = false,
        hasAvatarOrImage = false,
        cellType = CellType.OBJECT,
        isEditableObjectCell = false,
        isCheckBox = false,
        isBadgeIcon = false,
        isActive = false,
        isMultiValue = false,
        listOfMultiColumnDescriptions = listOf(),
        objectCellFields = ObjectCellFields(
            listIconStackElements = listOf(
                IconStackElement(
                    type = IconStackType.ICON,
                    icon = FioriIcon(
                        id = 2131231708,
                        title = "checked",
                        width = 10,
                    ),
                ),
                IconStackElement(
                    type = IconStackType.ICON,
                    icon = FioriIcon(
                        id = 2131231708,
                        title = "checked",
                        width = 10,
                    ),
                ),
            ),
        ),
    )

    /**
     * Built from the same arguments as objectModel, but as a separate instance.
     */
    val objectModel2 = ObjectModel(
        listOfTags = listOfTags,
        listOfMessages = listOf(),
        hasSubhead = false,
        hasFootnote = false,
        hasDescription = false,
        hasAvatarOrImage = false,
        cellType = CellType.OBJECT,
        isEditableObjectCell = false,
        isCheckBox = false,
        isBadgeIcon = false,
        isActive = false,
        isMultiValue = false,
        listOfMultiColumnDescriptions = listOf(),
        objectCellFields = ObjectCellFields(
            listIconStackElements = listOf(
                IconStackElement(
                    type = IconStackType.ICON,
                    icon = FioriIcon(
                        id = 2131231708,
                        title = "checked",
                        width = 10,
                    ),
                ),
                IconStackElement(
                    type = IconStackType.ICON,
                    icon = FioriIcon(
                        id = 2131231708,
                        title = "checked",
                        width = 10,
                    ),
                ),
            ),
        ),
    )
}
