/*
 * Builds a fixed set of sample card models, assembled from the bottom up. Private constants for
 * thumbnails, header actions, label groups, extended-header items, KPIs, body rows, the footer and
 * media headers are combined into header, extended-header, body and footer sections. The public
 * MobileCardData values at the end join those sections into complete cards. Top-level properties
 * are initialised in declaration order, so each composite constant sits below the parts it uses.
 * Many sections are shared by several cards, so editing one constant changes every card that
 * references it.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import androidx.compose.ui.graphics.Color

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonStyle
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionMode
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaTitleColor
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderAction
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardKeyValueCellData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardDescription
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterTextButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyRowData
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.CardOverflowMenu
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderRating
import com.sap.cloud.mobile.fiori.compose.card.model.IconActionButton
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import app.objectcell.FioriCardCellData
import avatar2.FioriAvatarConstruct
import avatar2.FioriAvatarData
import app.keyvalue.KeyValueCellContent
import kpi.FioriNumericKpiData
import kpi.FioriNumericKpiLabel
import kpi.FioriNumericKpiTrend
import button.ButtonConfig
import label.CardLabel
import label.CardLabelGroup
import tags.CardTag

/**
 * These four constants hold drawable resource ids from R, not URLs. They are used for the media
 * header image, the icon thumbnail and the call and email actions of the body cells.
 */
private const val starIconUrl = R.drawable.rating
private const val quarticeUrl = R.drawable.line_quarticeequationtss
private const val callUrl = R.drawable.line_call
private const val emailUrl = R.drawable.line_email

/**
 * Thumbnail of type IMAGE that fills only the image argument, clipped to a circle. The ICON
 * thumbnail below fills only icon, so each thumbnail sets just the field that matches its type.
 */
private val MC_MAIN_HEADER_THUMBNAIL = MobileCardHeaderThumbnail(
    MobileCardThumbnailType.IMAGE,
    image = FioriImageThumbnail(
        ImageShape.CIRCLE,
        FioriImage(2131231191, tint = Color.i, background = Color.k, contentDescription = "Image Description")
    )

)

/**
 * Icon thumbnail built from quarticeUrl. It is used by MC_MAIN_HEADER_ICON and
 * MC_MAIN_HEADER_NO_ACTION.
 */
private val MC_MAIN_HEADER_THUMBNAIL_ICON = MobileCardHeaderThumbnail(
    MobileCardThumbnailType.ICON,
    icon = FioriIcon(quarticeUrl, tint = Color.i, background = Color.j_2)
)

/**
 * Action of type NONE with neither an overflow menu nor an icon. It is public and backs
 * MC_MAIN_HEADER_NO_ACTION.
 */
val MC_MAIN_HEADER_ACTION_TYPE_NONE = MobileCardHeaderAction(
    actionType = HeaderActionType.NONE
)

/**
 * Overflow action whose menu lists two items, each with text and an icon. The handler only formats
 * the clicked item's text into a message: for "item 1" it yields "item 1 item is clicked", and it
 * changes no state. It is shared by MC_MAIN_HEADER, MC_MAIN_HEADER_WITH_LABELS and
 * MC_MAIN_HEADER_LONG.
 */
private val MC_ACTION = MobileCardHeaderAction(
    actionType = HeaderActionType.OVERFLOW,
    overflowMenu = CardOverflowMenu(
        listOf(
            FioriMenuItem(
                text = "item 1",
                textIcon = FioriIcon(
                    resId = 2131231263,
                    contentDescription = "check"
                )
            ),
            FioriMenuItem(
                text = "item 2",
                textIcon = FioriIcon(
                    resId = 2131232009,
                    contentDescription = "cancel"
                )
            )
        ),
        onMenuItemClicked = { "${it.text} item is clicked" }
    )
)

/**
 * Action of type ICON. It fills actionIcon with a resource-typed CardIcon, and its click lambda
 * returns a fixed string. Only MC_MAIN_HEADER_ICON uses it.
 */
private val MC_ACTION_ICON = MobileCardHeaderAction(
    actionType = HeaderActionType.ICON,
    actionIcon = IconActionButton(
        icon = CardIcon(
            resId = 2131231263,
            tint = Color.h,
            iconType = IconType.RESOURCE,
            background = Color.l
        ),
        onIconClicked = {"Icon action is clicked"}
    )

)

/**
 * Main header with the circular image thumbnail, the overflow action and the action text "2 of
 * 99". Four cards reuse this exact instance: the icon, tag, compact and KPI-summary cards.
 */
val MC_MAIN_HEADER = MobileCardMainHeaderData(
    thumbnail = MC_MAIN_HEADER_THUMBNAIL,
    title = "Title",
    subtitle = "This is the subtitle of a card. ",
    headerAction = MC_ACTION,
    actionText = "2 of 99"
)

/**
 * Same texts as MC_MAIN_HEADER, but it swaps in the icon thumbnail and the icon action. It is used
 * by cardWithRatingAndTags.
 */
private val MC_MAIN_HEADER_ICON = MobileCardMainHeaderData(
    thumbnail = MC_MAIN_HEADER_THUMBNAIL_ICON,
    title = "Title",
    subtitle = "This is the subtitle of a card. ",
    headerAction = MC_ACTION_ICON,
    actionText = "2 of 99"
)

/**
 * Three labels laid out horizontally: an icon with NEGATIVE status, a text-only "12", and a tinted
 * icon. These labels leave iconType at its default, while the multi-row groups below set it
 * explicitly.
 */
private val MC_MAIN_HEADER_LABELGROUP: CardLabelGroup = CardLabelGroup(
    listOf(
        CardLabel(
            icon = FioriIcon(
                resId = 2131231753
            ),
            status = FioriSemanticColors.NEGATIVE,
        ),
        CardLabel(
            text = "12",
        ),
        CardLabel(
            icon = FioriIcon(
                resId = 2131231716,
                tint = Color.l
            )
        )
    ),
    orientation = FioriLayoutOrientation.Horizontal
)

/**
 * Header with no thumbnail. It adds the horizontal label group and a background color to the
 * overflow action and action text. Both cardWithHeaderAndFooter and cardWithDescriptionRows use
 * it.
 */
private val MC_MAIN_HEADER_WITH_LABELS = MobileCardMainHeaderData(
    title = "Title",
    subtitle = "This is the subtitle of a card. ",
    headerAction = MC_ACTION,
    actionText = "2 of 99",
    labels = MC_MAIN_HEADER_LABELGROUP,
    backgroundColor = Color.k
)

/**
 * Icon-thumbnail header whose action type is NONE. It still passes actionText "2 of 99".
 */
val MC_MAIN_HEADER_NO_ACTION = MobileCardMainHeaderData(
    thumbnail = MC_MAIN_HEADER_THUMBNAIL_ICON,
    title = "Title",
    subtitle = "This is the subtitle of a card. ",
    headerAction = MC_MAIN_HEADER_ACTION_TYPE_NONE,
    actionText = "2 of 99"
)

/**
 * Identical to MC_MAIN_HEADER apart from a title long enough to run across several lines.
 */
val MC_MAIN_HEADER_LONG = MobileCardMainHeaderData(
    thumbnail = MC_MAIN_HEADER_THUMBNAIL,
    title = "Card Title Can Go Very Long. It can be wrapped into 2nd line or even 3rd line.",
    subtitle = "This is the subtitle of a card. ",
    headerAction = MC_ACTION,
    actionText = "2 of 99"
)

/**
 * Header carrying only a title. It is paired with the media-only card.
 */
private val MC_MAIN_HEADER_NONE = MobileCardMainHeaderData(
    title = "Title"
)

/**
 * Four text labels arranged with labelRows = true instead of an orientation. Three of them add an
 * ICON-type icon with a semantic status (POSITIVE, INFORMATIVE, NEGATIVE), and "5 Documents" is
 * plain text.
 */
private val MC_MAIN_HEADER_LABELGROUP_MULTI_ROW: CardLabelGroup = CardLabelGroup(
    listOf(
        CardLabel(
            text = "Success",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131232089,
                contentDescription = "uploaded to cloud"
            ),
            status = FioriSemanticColors.POSITIVE
        ),
        CardLabel(
            text = "5 Documents"
        ),
        CardLabel(
            text = "Confidential",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231716,
                contentDescription = "locked"
            ),
            status = FioriSemanticColors.INFORMATIVE
        ),
        CardLabel(
            text = "High Risk",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231753,
                contentDescription = "warning"
            ),
            status = FioriSemanticColors.NEGATIVE
        ),
    ),
    labelRows = true
)

/**
 * Eleven labels covering every combination used here: icon only, text only with a status, icon
 * plus text, an IMAGE-type label with a NOCLIPPING thumbnail, and two labels with enabled = false.
 * Like the group above, it sets labelRows = true.
 */
private val MC_MAIN_HEADER_LABELGROUP_ICON: CardLabelGroup = CardLabelGroup(
    listOf(
        CardLabel(
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231827,
                contentDescription = "PDF attachment"
            )
        ),
        CardLabel(
            text = "Confidential",
            status = FioriSemanticColors.INFORMATIVE
        ),
        CardLabel(
            text = "High Risk",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231753,
                contentDescription = "warning"
            ),
            status = FioriSemanticColors.NEGATIVE
        ),
        CardLabel(
            text = "Due in 3 days",
            status = FioriSemanticColors.CRITICAL
        ),
        CardLabel(
            text = "Success",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131232089,
                contentDescription = "uploaded to cloud"
            ),
            status = FioriSemanticColors.POSITIVE
        ),
        CardLabel(
            text = "Top Rated",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231562,
                contentDescription = ""
            )
        ),
        CardLabel(
            iconType = FioriLabelIconType.IMAGE,
            image = FioriImageThumbnail(
                ImageShape.NOCLIPPING,
                FioriImage(2131233010, contentDescription = "Acme Logo")
            )
        ),
        CardLabel(
            text = "3 Files",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231315,
                contentDescription = "attachment"
            ),
            enabled = false
        ),
        CardLabel(
            text = "Warning",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231753,
                contentDescription = ""
            ),
            status = FioriSemanticColors.CRITICAL
        ),
        CardLabel(
            text = "Service needed"
        ),
        CardLabel(
            text = "Tasks",
            iconType = FioriLabelIconType.ICON,
            icon = FioriIcon(
                resId = 2131231451,
                contentDescription = "complete"
            ),
            status = FioriSemanticColors.POSITIVE,
            enabled = false
        ),
    ),
    labelRows = true
)

/**
 * Wraps the multi-row label group as a LABEL item. The item type matches the one content argument
 * it fills.
 */
private val MC_EXTENDED_ITEM_LABELS = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.LABEL,
    labels = MC_MAIN_HEADER_LABELGROUP_MULTI_ROW
)

/**
 * LABEL item for the eleven-label group. It is placed in rows of headers ONE, TWO, THREE and KPI.
 */
private val MC_EXTENDED_ITEM_LABELS_ICON = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.LABEL,
    labels = MC_MAIN_HEADER_LABELGROUP_ICON
)

/**
 * RATING item with a float rating of 4.5 and a review-count caption. It is used only in
 * MC_EXTENDED_HEADER_FOUR.
 */
private val MC_EXTENDED_ITEM_RATING = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.RATING,
    rating = ExtendedHeaderRating(
        rating = 4.5f,
        text = "1266 reviews"
    )
)

/**
 * Three tags. The first passes no color, so it takes CardTag's default, while the other two set
 * TEAL and GRAY.
 */
private val MC_EXTENDED_ITEM_TAGS = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.TAG,
    tags = listOf(
        CardTag("Started"),
        CardTag("PM02", TagColor.TEAL),
        CardTag("103-Repair", TagColor.GRAY)
    )
)

/**
 * The same three tags plus a fourth, PINK tag. It is used by MC_EXTENDED_HEADER_TWO.
 */
private val MC_EXTENDED_ITEM_TAGS_WITH_YEAR = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.TAG,
    tags = listOf(
        CardTag("Started"),
        CardTag("PM02", TagColor.TEAL),
        CardTag("103-Repair", TagColor.GRAY),
        CardTag("2023 - 2024", TagColor.PINK)
    )
)

/**
 * The three standard tags followed by two long repeated-text tags in PINK and RASPBERRY. It feeds
 * MC_EXTENDED_HEADER_LONG_TAGS.
 */
private val MC_EXTENDED_ITEM_TAGS_LONG = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.TAG,
    tags = listOf(
        CardTag("Started"),
        CardTag("PM02", TagColor.TEAL),
        CardTag("103-Repair", TagColor.GRAY),
        CardTag("Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit", TagColor.PINK),
        CardTag("Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit", TagColor.RASPBERRY)
    )
)

/**
 * DESCRIPTION item with a short plain-text description and no markdownData.
 */
private val MC_EXTENDED_ITEM_DESCRIPTION = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.DESCRIPTION,
    description = MobileCardDescription(
        description = "Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit",
    )
)

/**
 * The same placeholder sentence repeated seven times. It is used by the single-row header
 * MC_EXTENDED_ROW_WTIH_LABELS.
 */
private val MC_EXTENDED_ITEM_DESCRIPTION_LONG = ExtendedHeaderItem(
    type = ExtendedHeaderItemType.DESCRIPTION,
    description = MobileCardDescription(
        description = "Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit Diam vulputate ut pharetra sit",
    )
)

/**
 * Small KPI whose value and unit are passed as separate strings ("272" and "$"). It has an UP
 * trend colored POSITIVE. Headers ONE, FOUR, FIVE and ROW_WTIH_DESCRIPTION all attach this
 * instance.
 */
private val MC_KPI = FioriNumericKpiData(
    value= "272",
    size= FioriNumericKpiSize.SMALL,
    valueUnit= "$",
    valueTrend= FioriNumericKpiTrend(
        FioriNumericKpiTrendType.UP,
        FioriSemanticColors.POSITIVE),
    label= FioriNumericKpiLabel("avg. per night")
)

/**
 * KPI with no trend. The duration is kept as the text "02:04" with the unit "mins", so nothing
 * parses it as a number. It belongs only to MC_EXTENDED_HEADER_KPI.
 */
private val MC_KPI_DURATION = FioriNumericKpiData(
    value= "02:04",
    size= FioriNumericKpiSize.SMALL,
    valueUnit= "mins",
    label= FioriNumericKpiLabel("Amount of time the transformer has been out of service")
)

/**
 * Three rows, each passing flex = 6: multi-row labels, the eleven-label group, and the three tags.
 * MC_KPI is added alongside. The rows are listed in the order given.
 */
private val MC_EXTENDED_HEADER_ONE: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS_ICON)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_TAGS)
        )
    ),
    kpi = MC_KPI
)

/**
 * The same first two rows as ONE. The third row switches to the four-tag item, and no kpi is set.
 */
private val MC_EXTENDED_HEADER_TWO: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS_ICON)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_TAGS_WITH_YEAR)
        )
    )
)

/**
 * Two label rows; the second passes flex = 4 instead of 6. There are no tags and no KPI.
 */
private val MC_EXTENDED_HEADER_THREE: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 4,
            items = listOf(MC_EXTENDED_ITEM_LABELS_ICON)
        )
    )
)

/**
 * Like ONE, but a rating row takes the place of the eleven-label row. The KPI stays the same.
 */
private val MC_EXTENDED_HEADER_FOUR: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_RATING)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_TAGS)
        )
    ),
    kpi = MC_KPI
)

/**
 * An empty rows list, so this header consists of MC_KPI alone. It is used by cardWithEmptyRows.
 */
private val MC_EXTENDED_HEADER_FIVE: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(),
    kpi = MC_KPI,
)

// Not referenced by any of the sample cards.
private val MC_EXTENDED_HEADER_LONG_TAGS: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_TAGS_LONG)
        )
    )
)

/**
 * The same two rows and flex values as THREE (6 and 4). It adds the duration KPI rather than
 * MC_KPI.
 */
private val MC_EXTENDED_HEADER_KPI: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 4,
            items = listOf(MC_EXTENDED_ITEM_LABELS_ICON)
        )
    ),
    kpi = MC_KPI_DURATION
)

/**
 * A label row with flex 6, then the short description row with flex 4, plus MC_KPI.
 */
private val MC_EXTENDED_ROW_WTIH_DESCRIPTION: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 6,
            items = listOf(MC_EXTENDED_ITEM_LABELS)
        ),
        MobileCardExtendedHeaderRowData(
            flex = 4,
            items = listOf(MC_EXTENDED_ITEM_DESCRIPTION)
        ),
    ),
    kpi = MC_KPI
)

/**
 * A single row with flex 3 whose only item is the long description. It turns the divider off with
 * showDivider = false. cardWithIconRows uses it.
 */
private val MC_EXTENDED_ROW_WTIH_LABELS: MobileCardExtendedHeaderData = MobileCardExtendedHeaderData(
    rows = listOf(
        MobileCardExtendedHeaderRowData(
            flex = 3,
            items = listOf(MC_EXTENDED_ITEM_DESCRIPTION_LONG),
            showDivider = false
        ),
    )
)

/**
 * One DESCRIPTION row with flex 8 and the divider off. MarkdownData(true) is passed with the text,
 * which has headings, emphasis and a pipe table separated by \r\n. The same text appears in the
 * key-value body and the markdown title.
 */
private val MC_EXTENDED_ROW_WITH_DESCRIPTION_MARKDOWN: MobileCardExtendedHeaderData =
    MobileCardExtendedHeaderData(
        rows = listOf(
            MobileCardExtendedHeaderRowData(
                flex = 8,
                items = listOf(
                    ExtendedHeaderItem(
                        type = ExtendedHeaderItemType.DESCRIPTION,
                        description = MobileCardDescription(
                            description = "# This is Header\r\n" +
                                    "## This is SubHeader\r\n" +
                                    "\r\n" +
                                    "This line contains *highlight* and ***Italian style*** string \r\n" +
                                    "\r\n" +
                                    "| Table | Column0| Column1|\r\n" +
                                    "|---|---|---|\r\n" +
                                    "| Row0| (0,0)|(0,1)|\r\n" +
                                    "| Row1| (1,0)|(1,1)|\r\n" +
                                    "| Row1| (2,0)|(2,1)|\r\n",
                            markdownData = MarkdownData(true)
                        )
                    )
                ),
                showDivider = false
            )
        )
    )

/**
 * Body rows in display order: a Header row that sets only headerTitle, a Spacer with no content,
 * then a CardCell row holding two cells. Each row fills just the field that matches its type.
 */
private val MC_BODY: MobileCardBodyData = MobileCardBodyData(
    rows = listOf(
        MobileCardBodyRowData(
            type = MobileCardBodyElementType.Header,
            headerTitle = "Contact"
        ),
        MobileCardBodyRowData(
            type = MobileCardBodyElementType.Spacer,
        ),
        MobileCardBodyRowData(
            type = MobileCardBodyElementType.CardCell,
            cells = listOf(
                FioriCardCellData(
                    headline = "Jane Doe",
                    supportingText = "Developer",
                    avatar = FioriAvatarConstruct(
                        avatar = listOf(
                            FioriAvatarData(
                                image = FioriImage(2131230854),
                                type = FioriAvatarShape.CIRCLE
                            )
                        )
                    ),
                    footNote = "SD Mobile Design Android",
                    actions = listOf(
                        Action(
                            icon = FioriIcon(
                                resId = callUrl,
                                contentDescription = "call"
                            )
                        ),
                        Action(
                            icon = FioriIcon(
                                resId = emailUrl,
                                contentDescription = "email"
                            )
                        )
                    )
                ),
                FioriCardCellData(
                    headline = "Mark Allen",
                    supportingText = "UX Designer",
                    avatar = FioriAvatarConstruct(
                        avatar = listOf(
                            FioriAvatarData(
                                backgroundColorDay = Color.c,
                                backgroundColorNight = Color.e,
                                text = "MA",
                                type = FioriAvatarShape.CIRCLE
                            )
                        )
                    ),
                    footNote = "SD Mobile Design Android",
                    actions = listOf(
                        Action(
                            icon = FioriIcon(callUrl, contentDescription = "call")
                        ),
                        Action(
                            icon = FioriIcon(emailUrl, contentDescription = "email")
                        )
                    )
                )


            )
        )
    )
)

/**
 * A single KeyValue row that fills cell instead of cells. Its value is the markdown sample, with
 * MarkdownData(true) passed in the content.
 */
private val MC_BODY_WITH_KEY_VALUE: MobileCardBodyData = MobileCardBodyData(
    rows = listOf(
        MobileCardBodyRowData(
            type = MobileCardBodyElementType.KeyValue,
            cell = MobileCardKeyValueCellData(
                KeyValueCellContent(
                    value =  "# This is Header\r\n" +
                            "## This is SubHeader\r\n" +
                            "\r\n" +
                            "This line contains *highlight* and ***Italian style*** string \r\n" +
                            "\r\n" +
                            "| Table | Column0| Column1|\r\n" +
                            "|---|---|---|\r\n" +
                            "| Row0| (0,0)|(0,1)|\r\n" +
                            "| Row1| (1,0)|(1,1)|\r\n" +
                            "| Row1| (2,0)|(2,1)|\r\n",
                    markdownData = MarkdownData(true),
                )
            )
        )
    )
)

/**
 * TEXT-type footer with a CONTAINED primary "Approve" button and a TONAL secondary "Decline"
 * button that also carries an icon. The overflow menu lists three identical "Button" items. Every
 * click handler here is an empty lambda.
 */
private val MC_FOOTER: MobileCardFooterData = MobileCardFooterData(
    buttonType = MobileCardFooterButtonType.TEXT,
    primaryButton = MobileCardFooterButton(
        style = MobileCardFooterButtonStyle.CONTAINED,
        button = MobileCardFooterTextButton(
            buttonConfig = ButtonConfig(
                label = "Approve"
            )
        ),
        onFooterButtonClick = {}
    ),
    secondaryButton = MobileCardFooterButton(
        style = MobileCardFooterButtonStyle.TONAL,
        button = MobileCardFooterTextButton(
            buttonConfig = ButtonConfig(
                icon = FioriIcon(
                    resId = 2131231487,
                    tint = Color.g,
                    background = Color.j_2,
                ),
                label = "Decline"
            )
        ),
        onFooterButtonClick = {}
    ),
    overflowMenu = CardOverflowMenu(
        listOf(
            FioriMenuItem("Button"),
            FioriMenuItem("Button"),
            FioriMenuItem("Button")
        ),
        onMenuItemClicked = {}
    )
)

/**
 * Media header whose image is the resource in starIconUrl, drawn with a background color and title
 * color T5. It is used only by cardWithHeaderAndFooter.
 */
private val MC_MEDIA_HEADER = MobileCardMediaHeaderData(
    media = CardImage(
        resourceId = starIconUrl,
        altText = "Media Header",
        type = ImageType.RESOURCE,
        backgroundColor = Color.c
    ),
    titleColor = MobileCardMediaTitleColor.T5
)

/**
 * Media header that sets only a resource image and alt text. It leaves background and title color
 * at their defaults.
 */
private val MC_MEDIA_HEADER_ONLY = MobileCardMediaHeaderData(
    media = CardImage(
        resourceId = 2131232217,
        altText = "Media Header",
        type = ImageType.RESOURCE
    )
)

/**
 * Header that turns markdown on for both the title and the subtitle. The title uses the shared
 * \r\n sample. The subtitle uses \n breaks, with bold, strikethrough and a link, plus list items
 * nested by leading spaces.
 */
private val MC_MAIN_HEADER_MARKDOWN = MobileCardMainHeaderData(
    title = "# This is Header\r\n" +
            "## This is SubHeader\r\n" +
            "\r\n" +
            "This line contains *highlight* and ***Italian style*** string \r\n" +
            "\r\n" +
            "| Table | Column0| Column1|\r\n" +
            "|---|---|---|\r\n" +
            "| Row0| (0,0)|(0,1)|\r\n" +
            "| Row1| (1,0)|(1,1)|\r\n" +
            "| Row1| (2,0)|(2,1)|\r\n",
    subtitle = "**Bold Text** ~~Strikethrough~~ [link text](https://www.vendor.example)\n" +
            "+ Create a list by starting a line with `+`, `-`, or `*`\n" +
            "    - Marker character change forces new list start:\n" +
            "        * Ac tristique libero volutpat at\n",
    titleMarkdownData = MarkdownData(true),
    subtitleMarkdownData = MarkdownData(true)

)

/**
 * The only card that fills all five sections: the labeled header, media header, extended header
 * ONE, the contact body and the footer.
 */
val cardWithHeaderAndFooter = MobileCardData(
    header = MC_MAIN_HEADER_WITH_LABELS,
    mediaHeader = MC_MEDIA_HEADER,
    extendedHeader = MC_EXTENDED_HEADER_ONE,
    body = MC_BODY,
    footer = MC_FOOTER
)

/**
 * Long-title header combined with extended header ONE. The header and the extended-header instance
 * are both shared with other cards.
 */
val cardWithLongTitle = MobileCardData(
    header = MC_MAIN_HEADER_LONG,
    extendedHeader = MC_EXTENDED_HEADER_ONE
)

/**
 * The only card that sets interaction, in CARD_CONTAINER mode. The media-header handler returns a
 * string, and the card, header and body handlers are empty.
 */
val mobileCardMediaHeaderOnly = MobileCardData(
    header = MC_MAIN_HEADER_NONE,
    mediaHeader = MC_MEDIA_HEADER_ONLY,
    interaction = MobileCardInteractionData(
        mode = MobileCardInteractionMode.CARD_CONTAINER,
        onCardClicked = {},
        onMediaHeaderClicked = { "Media header" },
        onHeaderClicked = {},
        onBodyClicked = {}
    )
)

/**
 * The labeled header with the description extended header and MC_KPI.
 */
val cardWithDescriptionRows = MobileCardData(
    header = MC_MAIN_HEADER_WITH_LABELS,
    extendedHeader = MC_EXTENDED_ROW_WTIH_DESCRIPTION
)

/**
 * MC_MAIN_HEADER with the single long-description row whose divider is off.
 */
val cardWithIconRows = MobileCardData(
    header = MC_MAIN_HEADER,
    extendedHeader = MC_EXTENDED_ROW_WTIH_LABELS
)

/**
 * MC_MAIN_HEADER with the two label rows and the four-tag row, and no KPI.
 */
val cardWithTagRows = MobileCardData(
    header = MC_MAIN_HEADER,
    extendedHeader = MC_EXTENDED_HEADER_TWO
)

/**
 * MC_MAIN_HEADER with the two label rows at flex 6 and 4.
 */
val cardWithCompactRows = MobileCardData(
    header = MC_MAIN_HEADER,
    extendedHeader = MC_EXTENDED_HEADER_THREE
)

/**
 * MC_MAIN_HEADER with the two label rows and the "02:04 mins" duration KPI.
 */
val cardWithKpiSummary = MobileCardData(
    header = MC_MAIN_HEADER,
    extendedHeader = MC_EXTENDED_HEADER_KPI
)

/**
 * The icon header with labels, rating, tags and MC_KPI.
 */
val cardWithRatingAndTags = MobileCardData(
    header = MC_MAIN_HEADER_ICON,
    extendedHeader = MC_EXTENDED_HEADER_FOUR
)

/**
 * Header without an action over an extended header with empty rows, so only the KPI shows there.
 */
val cardWithEmptyRows = MobileCardData(
    header = MC_MAIN_HEADER_NO_ACTION,
    extendedHeader = MC_EXTENDED_HEADER_FIVE
)

/**
 * A card with only the markdown main header; no other section is passed.
 */
val cardWithMarkdownTitle = MobileCardData(
    header = MC_MAIN_HEADER_MARKDOWN
)

/**
 * No header argument at all; the card holds only the markdown description row.
 */
val cardWithMarkdownDescription = MobileCardData(
    extendedHeader = MC_EXTENDED_ROW_WITH_DESCRIPTION_MARKDOWN
)

/**
 * The card holds only the key-value markdown body; no footer section is set.
 */
val cardWithKeyValueFooter = MobileCardData(
    body = MC_BODY_WITH_KEY_VALUE
)
