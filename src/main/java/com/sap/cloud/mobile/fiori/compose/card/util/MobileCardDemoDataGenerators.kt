/*
 * Builds the sample MobileCardData values that the demo screens render: contact, team, hotel, job
 * posting, document share, open sales orders, leave request and leave approval cards. A few
 * top-level values are defined once and shared by several builders: four avatars, a spacer row, a
 * divider row and an overflow header action. Each builder fills the same slots (main header,
 * optional media and extended headers, a horizontal body given as an ordered list of rows, an
 * optional footer and an interaction mode), leaving unused slots null. The builders are
 * @Composable because some read composition-only values such as LocalContext,
 * MaterialTheme.colorScheme and fioriColorScheme(), so they must be called from inside a
 * composition. Footer clicks go through showToast, which keeps one shared Toast reference so that
 * only the latest message from it stays on screen.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import avatar2.FioriAvatarConstruct
import avatar2.FioriAvatarData
import button.ButtonConfig
import app.objectcell.FioriCardCellData
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarType
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultFilledButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultTextButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultTonalButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.secondaryButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.tertiaryButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonTextStyles
import com.sap.cloud.mobile.fiori.compose.button.ui.textStyles
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderRating
import com.sap.cloud.mobile.fiori.compose.card.model.HeaderActionType
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem2
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonStyle
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterIconButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterTextButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderAction
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionMode
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardKeyValueCellData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMediaTitleColor
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.Action
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.fioriColorScheme
import fiori.datatable.model.FioriDataTableData
import keyvalues.FioriCardCellKeyValue
import kpi.FioriNumericKpiData
import kpi.FioriNumericKpiLabel
import labels.CardLabel
import labels.CardLabelGroup
import app.datatable.sample.DataTableSamples
import spacing.AvatarSpacing
import tags.CardTag

/**
 * First of four avatars used together in the leave approval card's avatar row. Its image is given
 * as a string in FioriImage.data, while most other images in this file use drawable resource ids.
 * It sets constructArrangement to CIRCLE explicitly.
 */
val firstAvatar = FioriAvatarData(
    image = FioriImage(data = "https://robohash.org/3.png?set=set1"),
    constructArrangement = FioriAvatarShape.CIRCLE
)

/**
 * Built the same way as firstAvatar and differs only in the image string, so both share the
 * explicit CIRCLE arrangement.
 */
val secondAvatar = FioriAvatarData(
    image = FioriImage(data = "https://robohash.org/5.png?set=set1"),
    constructArrangement = FioriAvatarShape.CIRCLE
)

/**
 * Unlike the first two avatars, this one omits constructArrangement, so whatever default
 * FioriAvatarData declares applies. The avatar row in the approval card can therefore mix
 * arrangements.
 */
val thirdAvatar = FioriAvatarData(
    image = FioriImage(data = "https://robohash.org/6.png?set=set1")
)

/**
 * Same shape as thirdAvatar, with no explicit arrangement; only the image string differs.
 */
val fourthAvatar = FioriAvatarData(
    image = FioriImage(data = "https://robohash.org/7.png?set=set1")
)

// Universal 'Spacer' and 'Divider' that can be placed into a card body.
val spacerElement = MobileCardBodyRowData(
    bodyElementType = MobileCardBodyElementType.Spacer
)

/**
 * Shared divider row, used only by the hotel card's body. Like spacerElement, it is a top-level
 * val, so it is built once when the file is first loaded and not on each recomposition. The same
 * instance can appear in several row lists.
 */
val dividerElement = MobileCardBodyRowData(
    bodyElementType = MobileCardBodyElementType.Divider
)

// Header action with overflow icon to use in header
val headerActionOverflow = MobileCardHeaderAction(
    type = HeaderActionType.OVERFLOW,
    cardIconsWithMenuItems = listOf(
        MenuItem2(
            title = "item 1",
            cardIcon = CardIcon(dest = R.drawable.m_ic_check, label = "check"),
            action = {}
        ),
        MenuItem2(
            title = "item 2",
            cardIcon = CardIcon(dest = R.drawable.m_ic_cancel, label = "cancel"),
            action = {}
        )
    )
)

/////////////////////////////////////////////////////////////////////////////////////////////////
// Final Card Data
// Here we define everything for each card.
/////////////////////////////////////////////////////////////////////////////////////////////////


@Composable
fun generateContactCardData(): MobileCardData {
    // Body rows are shown in list order: a header, then key-value rows separated by spacers. The
    // first spacer is built inline and the later ones reuse the shared spacerElement, and both
    // carry the same element type. Only the Phone and Email rows pass an onClick, which makes them
    // the clickable cells of this body. The list ends with a spacer so the last key-value row has
    // space beneath it.
    val contactCardBodyData = MobileCardBodyData(
        rows = listOf(
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.Header,
                header = "Contact"
            ),
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.Spacer
            ),
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValue = MobileCardKeyValueCellData(
                    cell = FioriCardCellKeyValue(
                        keyText = "First Name",
                        valueText = "Donna"
                    )
                )
            ),
            spacerElement,
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValue = MobileCardKeyValueCellData(
                    cell = FioriCardCellKeyValue(
                        keyText = "Last Name",
                        valueText = "Moore"
                    )
                )
            ),
            spacerElement,
            // Key-value cell with a click action
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValue = MobileCardKeyValueCellData(
                    cell = FioriCardCellKeyValue(
                        keyText = "Phone",
                        valueText = "650-000-0000"
                    ),
                    onClick = {}
                )
            ),
            spacerElement,
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValue = MobileCardKeyValueCellData(
                    cell = FioriCardCellKeyValue(
                        keyText = "Email",
                        valueText = "my@mymail.com"
                    ),
                    onClick = {}
                )
            ),
            spacerElement
        )
    )
    // The footer type is ICON, so both footer buttons set iconButton and not textButton. The
    // primary button is CONTAINED with secondaryButtonColors, and the secondary is TONAL with
    // tertiaryButtonColors plus its own iconColor. Each border color is a copy of a container
    // color with alpha 0.5, which halves its opacity. The media and extended headers are null, so
    // only the thumbnail main header, the body and the footer are filled. CARD_CONTAINER is the
    // interaction mode chosen for this card.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            mediaThumbnail = MobileCardHeaderThumbnail(
                thumbnailType = MobileCardThumbnailType.IMAGE,
                thumbnailSize = MobileCardThumbnailSize.S,
                image =
                    ImageThumbnail(
                        roundedCorner = ImageShape.CIRCLE,
                        imageType = ImageType.RESOURCE,
                        data = R.drawable.m_sample_photo_52,
                        description = "Image Description",
                    ),
            ),
            title = "Donna Moore",
            subtitle = "Sales Executive",
            trailingButton = headerActionOverflow,
        ),
        mediaHeader = null,
        extendedHeader = null,
        horizontalBody = contactCardBodyData,
        footer = MobileCardFooterData(
            cardFooterButtonStyle = MobileCardFooterButtonType.ICON,
            primaryButton = MobileCardFooterButton(
                cardFooterButtonStyle = MobileCardFooterButtonStyle.CONTAINED,
                // footer button icon with customized colors
                iconButton = MobileCardFooterIconButton(
                    icon = FioriIcon(
                        icon = R.drawable.m_ic_check
                    ),
                    iconButtonColors = secondaryButtonColors(
                        containerColor = Color.j_2,
                        contentColor = Color.h,
                        borderColor = Color.j_2.copy(alpha = 0.5f),
                    )
                ),
            ),
            secondaryButton = MobileCardFooterButton(
                cardFooterButtonStyle = MobileCardFooterButtonStyle.TONAL,
                // footer button icon with customized colors
                iconButton = MobileCardFooterIconButton(
                    iconColor = Color.g,
                    tonalIconButtonColors = tertiaryButtonColors(
                        containerColor = Color.c,
                        contentColor = Color.h,
                        borderColor = Color.j_2.copy(alpha = 0.5f),
                        borderColorPressed = Color.l
                    ),
                )
            )
        ),
        interaction = MobileCardInteractionData(MobileCardInteractionMode.CARD_CONTAINER)
    )
}

@Composable
fun teamCard() = MobileCardData(
    mainHeader = MobileCardMainHeaderData(
        title = "Contacts",
        subtitle = "Palo alto, CA Team Members",
    ),
    mediaHeader = null,
    extendedHeader = null,
    horizontalBody = MobileCardBodyData(
        rows = listOf(
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.Assistant,
                fioriCardCellData = listOf(
                    // cell 1
                    FioriCardCellData(
                        header = "Julia Armstrong",
                        leadingTileElement = FioriAvatarConstruct(
                            avatarList = listOf(
                                FioriAvatarData(
                                    image = FioriImage(data = R.drawable.m_sample_photo_52),
                                    constructArrangement = FioriAvatarShape.CIRCLE,
                                )
                            )
                        ),
                        text = "Developer",
                        subText = "SD Mobile Design Android",
                        actions = listOf(
                            Action(image = FioriIcon(icon = R.drawable.m_ic_call, contentDescription = "call")),
                            Action(image = FioriIcon(icon = R.drawable.m_ic_email, contentDescription = "email"))
                        )
                    ),
                    // cell 2
                    FioriCardCellData(
                        header = "Michael Adams",
                        leadingTileElement = FioriAvatarConstruct(
                            avatarList = listOf(
                                FioriAvatarData(
                                    labelText = "MA",
                                    labelBackgroundColor = MaterialTheme.colorScheme.b,
                                    labelContentColor = Color.e,
                                    constructArrangement = FioriAvatarShape.CIRCLE
                                )
                            )
                        ),
                        text = "UX Designer",
                        subText = "SD Mobile Design Android",
                        actions = listOf(
                            Action(image = FioriIcon(icon = R.drawable.m_ic_call, contentDescription = "call")),
                            Action(image = FioriIcon(icon = R.drawable.m_ic_email, contentDescription = "email"))
                        )
                    )
                )
            )
        )
    ),
    footer = null,
    interaction = null
)

// Hotel sample data

@Composable
fun generateHotelCardData(): MobileCardData {
    // The context is read once during composition and captured by the footer onClick lambdas.
    // Those lambdas run later, outside composition, where LocalContext.current cannot be read.
    val context = LocalContext.current
    // The footer type is TEXT, so both buttons set textButton. No colors or text styles are
    // passed, so whatever defaults MobileCardFooterTextButton declares apply. The primary is
    // CONTAINED and the secondary TONAL, and each onClick only shows a toast naming the pressed
    // button.
    val footerData = MobileCardFooterData(
        // Text Footer
        cardFooterButtonStyle = MobileCardFooterButtonType.TEXT,
        primaryButton = MobileCardFooterButton(
            // Reserve button
            cardFooterButtonStyle = MobileCardFooterButtonStyle.CONTAINED,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    label = "Reserve",
                ),
            ),
            onClick = { showToast(context, "Reserve button pressed") }
        ),
        secondaryButton = MobileCardFooterButton(
            // SAVE FOR LATER button
            cardFooterButtonStyle = MobileCardFooterButtonStyle.TONAL,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    label = "Save for Later",
                )
            ),
            onClick = { showToast(context, "Save for Later button pressed") }
        )
    )
    // The extended header rows appear in list order: tags, then a rating, then labels, with a
    // numeric KPI beside them. The rating value is the float 4.0f, but ratingCount is the string
    // "256", so the count is passed as preformatted text. The media header image has an empty
    // contentDescription. The body starts with the shared divider and spacer before the label row.
    // Interaction is null, so no interaction mode is set for this card.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(title = "Marriott Seattle Bellevue"),
        extendedHeader = MobileCardExtendedHeaderData(
            extendedHeaderRows = listOf(
                // 1st row - Tags
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.TAG,
                            tags = listOf(
                                CardTag("Most Preferred"),
                                CardTag("E-Receipts Enabled", TagColor.GRAY)
                            )
                        )
                    )
                ),
                // 2nd row - Rating
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.RATING,
                            rating = ExtendedHeaderRating(
                                rating = 4.0f,
                                ratingCount = "256",
                            )
                        )
                    )
                ),
                // 3rd row - Labels
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels = CardLabelGroup(
                                labels = listOf(
                                    CardLabel(
                                        text = "0.69 km",
                                        labelIconType = FioriLabelIconType.ICON,
                                        icon =
                                            FioriIcon(
                                                iconType = IconType.RESOURCE,
                                                icon = R.drawable.m_ic_directions_car,
                                            )
                                    ),
                                    CardLabel(
                                        text = "Bellevue, WA",
                                    )
                                ),
                                defaultColor = true
                            )
                        )
                    )
                )
            ),
            // KPI Data of extended header
            kpi = FioriNumericKpiData(
                mainValue = "272",
                scaleFactor = FioriNumericKpiSize.SMALL,
                currencyUnit = "USD",
                subValue = FioriNumericKpiLabel("avg. per night"),
            )
        ),
        mediaHeader = MobileCardMediaHeaderData(
            // Main image
            media = CardImage(
                dest = R.drawable.m_sample_photo_65,
                contentDescription = "",
                imageType = ImageType.RESOURCE
            ),
            titleColor = MobileCardMediaTitleColor.T5,
        ),
        horizontalBody = MobileCardBodyData(
            rows = listOf(
                dividerElement,
                spacerElement,

                // Free Cancel / Reserve now and pay later Labels
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = CardLabelGroup(
                        labels = listOf(
                            CardLabel("Free Cancellation"),
                            CardLabel("Reserve now and pay later")
                        ),
                        defaultColor = true
                    )
                )
            )
        ),
        footer = footerData,
        interaction = null
    )
}

// Job Posting sample data

@Composable
fun jobPostingCard() = MobileCardData(
    mainHeader = MobileCardMainHeaderData(
        mediaThumbnail = MobileCardHeaderThumbnail(
            thumbnailType = MobileCardThumbnailType.IMAGE,
            thumbnailSize = MobileCardThumbnailSize.L,
            image = ImageThumbnail(
                roundedCorner = ImageShape.CIRCLE,
                imageType = ImageType.RESOURCE,
                data = R.drawable.m_sample_photo_52,
                description = "Image Description",
            ),
        ),
        title = "Job Posting",
        subtitle = "John Miller",
        trailingButton = headerActionOverflow,
    ),
    mediaHeader = null,
    extendedHeader = MobileCardExtendedHeaderData(
        extendedHeaderRows = listOf(
            // 1st row - Labels
            MobileCardExtendedHeaderRowData(
                items = listOf(
                    ExtendedHeaderItem(
                        type = ExtendedHeaderItemType.LABEL,
                        labels =
                            CardLabelGroup(
                                labels = listOf(
                                    CardLabel("11 month ago")
                                )
                            )
                    )
                )
            )
        ),
        kpi = null
    ),
    horizontalBody = MobileCardBodyData(
        rows = listOf(
            // Header
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.Header,
                header = "iOS Developer"
            ),
            spacerElement,
            // Attribute
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.KeyValue,
                keyValue = MobileCardKeyValueCellData(
                    cell = FioriCardCellKeyValue(
                        keyText = "Duration",
                        valueText = "1 Jan 2023 - 1 Mar 2023"
                    )
                )
            ),
            spacerElement,
            spacerElement,
            // KPI
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.NumericKpi,
                numericKpi = FioriNumericKpiData(
                    mainValue = "33.500,00",
                    scaleFactor = FioriNumericKpiSize.SMALL,
                    currencyUnit = "EUR",
                    subValue = FioriNumericKpiLabel(
                        "Estimated Spend"
                    )
                )
            ),
            spacerElement
        )
    ),
    footer = null,
    interaction = null
)

// "Document share" is an example for card which only has 1 numeric KPI and nothing else
@Composable
fun documentShareCard() = MobileCardData(
    mainHeader = MobileCardMainHeaderData(
        title = "Document share for Bestsellers",
        subtitle = "SAP Jam Group",
    ),
    mediaHeader = null,
    extendedHeader = null,
    horizontalBody = MobileCardBodyData(
        rows = listOf(
            MobileCardBodyRowData(
                bodyElementType = MobileCardBodyElementType.NumericKpi,
                numericKpi = FioriNumericKpiData(
                    mainValue = "46,49",
                    scaleFactor = FioriNumericKpiSize.LARGE,
                    image = FioriIcon(
                        iconType = IconType.RESOURCE,
                        icon = R.drawable.m_ic_sand_clock,
                        colorFilterTint = fioriColorScheme().iconColor
                    ),
                    subValue = FioriNumericKpiLabel("Days since last activity")
                ),
            )
        )
    ),
    footer = null,
    interaction = null
)

/**
 * Unlike the other footers, this one sets only a primary button; secondaryButton is left out, so
 * the footer has a single "See All" action.
 */
@Composable
fun generateOpenSalesOrdersCardData(): MobileCardData {
    // Captured during composition for the same reason as in the hotel builder: the onClick lambda
    // needs it after composition has ended.
    val context = LocalContext.current
    // The button is TEXT style in a TEXT footer, and it is the only footer here that passes both
    // textButtonColors and a textStyle. The style takes its label color from fioriColorScheme(),
    // which is called while composing and is one reason this builder must run in composition.
    val footerData = MobileCardFooterData(
        cardFooterButtonStyle = MobileCardFooterButtonType.TEXT,
        primaryButton = MobileCardFooterButton(
            cardFooterButtonStyle = MobileCardFooterButtonStyle.TEXT,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    label = "See All",
                ),
                textButtonColors = defaultTextButtonColors(
                    contentColor = Color.h
                ),
                textStyle = textButtonTextStyles(fioriColorScheme().textButtonLabelColor)
            ),
            onClick = { showToast(context, "See All button pressed") }
        )
    )
    // The body is a single CardCell row that holds three cells in display order. Each cell's KPI
    // mainValue is a String, so values arrive preformatted, for example "54", "76K" and "53K", all
    // with EUR as the currency unit. The sub-label's semanticColor varies per cell: the two "2
    // Days Ago" rows use CRITICAL and the "1 Day Ago" row uses POSITIVE. COMBINED_HB_FOOTER_SPLIT
    // is the interaction mode, also used by both leave cards.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(title = "Open Sales Orders", subtitle = "Sorted By: Last Changed", trailingButton = headerActionOverflow),
        mediaHeader = null,
        extendedHeader = null,
        horizontalBody = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.CardCell,
                    fioriCardCellData = listOf(
                        FioriCardCellData(
                            header = "20112",
                            text = "Open",
                            numericKpi = FioriNumericKpiData(
                                mainValue = "54",
                                scaleFactor = FioriNumericKpiSize.SMALL,
                                currencyUnit = "EUR",
                                subValue = FioriNumericKpiLabel("2 Days Ago", semanticColor = FioriSemanticColors.CRITICAL)
                            )
                        ),
                        FioriCardCellData(
                            header = "22942",
                            text = "In Process",
                            numericKpi = FioriNumericKpiData(
                                mainValue = "76K",
                                scaleFactor = FioriNumericKpiSize.SMALL,
                                currencyUnit = "EUR",

                                subValue = FioriNumericKpiLabel("2 Days Ago", semanticColor = FioriSemanticColors.CRITICAL)
                            )
                        ),
                        FioriCardCellData(
                            header = "22943",
                            text = "Not Relevant",
                            numericKpi = FioriNumericKpiData(
                                mainValue = "53K",
                                scaleFactor = FioriNumericKpiSize.SMALL,
                                currencyUnit = "EUR",

                                subValue = FioriNumericKpiLabel("1 Day Ago", semanticColor = FioriSemanticColors.POSITIVE)
                            )
                        )
                    )
                )
            )
        ),
        footer = footerData,
        interaction = MobileCardInteractionData(MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT)
    )
}

// Shows a short toast, cancelling the one currently shown
var currentToast: Toast? = null

/**
 * Called from footer click handlers in this file. It keeps at most one toast from this helper
 * visible by cancelling the previous one before showing the next. For example, pressing Reserve
 * and then Save for Later in quick succession cancels the first toast, so only the second message
 * remains. The state lives in the file-level currentToast, so every caller shares the same slot,
 * whichever card raised it.
 */
fun showToast(context: Context, message: String?) {
    // On the first call currentToast is still null, so the safe call skips the cancel. On later
    // calls it dismisses the toast from the previous call, whether or not that toast is still
    // showing.
    currentToast?.cancel()
    // The reference is replaced before show() is called, so the next call to showToast cancels
    // this new toast and not the old one. Toast.LENGTH_SHORT sets the short display duration.
    currentToast =
        Toast.makeText(context, message, Toast.LENGTH_SHORT)
    // The ?. is needed even though a value was just assigned: currentToast is a mutable top-level
    // var, so Kotlin will not smart-cast it to non-null.
    currentToast?.show()
}

// Leave Approval & Leave Request sample data

@Composable
fun generateLeaveRequestCardData(): MobileCardData {
    // Captured during composition so the Approve and Decline lambdas can pass it to showToast when
    // they run later.
    val context = LocalContext.current
    // Both buttons put an icon and a label in ButtonConfig and pass no custom colors, unlike the
    // approval card's footer. The primary is CONTAINED with a check icon and the secondary TONAL
    // with a decline icon.
    val leaveRequestFooterData = MobileCardFooterData(
        cardFooterButtonStyle = MobileCardFooterButtonType.TEXT,
        primaryButton = MobileCardFooterButton(
            cardFooterButtonStyle = MobileCardFooterButtonStyle.CONTAINED,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    icon = FioriIcon(
                        icon = R.drawable.m_ic_check
                    ),
                    label = "Approve",
                ),
            ),
            onClick = { showToast(context, "Approve button pressed") }
        ),
        secondaryButton = MobileCardFooterButton(
            cardFooterButtonStyle = MobileCardFooterButtonStyle.TONAL,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    icon = FioriIcon(
                        icon = R.drawable.m_ic_decline
                    ),
                    label = "Decline",
                ),
            ),
            onClick = { showToast(context, "Decline button pressed") }
        )
    )
    // The body is a single DataTable row. Its FioriDataTableData gets two section sets from
    // DataTableSamples as its data list, in display order, and null as its second positional
    // argument. The main header uses a large circular thumbnail with the overflow action as its
    // trailing button, and the media and extended headers are null.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            mediaThumbnail = MobileCardHeaderThumbnail(
                thumbnailType = MobileCardThumbnailType.IMAGE,
                thumbnailSize = MobileCardThumbnailSize.L,
                image = ImageThumbnail(
                    roundedCorner = ImageShape.CIRCLE,
                    imageType = ImageType.RESOURCE,
                    data = R.drawable.m_sample_photo_52,
                    description = "Image Description",
                ),
            ),
            title = "Julia Amstrong",
            subtitle = "Submitted on June 10, 2023",
            trailingButton = headerActionOverflow
        ),
        mediaHeader = null,
        extendedHeader = null,
        horizontalBody = MobileCardBodyData(
            rows = listOf(
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.DataTable,
                    dataTableData = FioriDataTableData(
                        data = listOf(
                            DataTableSamples.leaveSections,
                            DataTableSamples.durationSections,
                        ),
                        null
                    )
                )
            )
        ),
        footer = leaveRequestFooterData,
        interaction = MobileCardInteractionData(MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT)
    )
}

/**
 * Builds the approval variant of the leave card. It has a media image, an extended header with
 * labels, a warning label, and an avatar row of the four shared avatars.
 */
@Composable
fun generateLeaveRequestApprovalCardData(): MobileCardData {
    // Read during composition and captured by both footer lambdas, as in the other builders that
    // show toasts.
    val context = LocalContext.current
    // Unlike the leave request footer, both buttons here set explicit colors. The primary uses
    // defaultFilledButtonColors and the secondary defaultTonalButtonColors. Both take their text
    // style from fioriColorScheme().buttonLabelColor, which is read during composition.
    val approvalFooterData = MobileCardFooterData(
        cardFooterButtonStyle = MobileCardFooterButtonType.TEXT,
        primaryButton = MobileCardFooterButton(
            cardFooterButtonStyle = MobileCardFooterButtonStyle.CONTAINED,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    label = "Approve"
                ),
                buttonColors = defaultFilledButtonColors(
                    containerColor = Color.j_2,
                    contentColor = Color.g,
                ),
                textStyle = textStyles(fioriColorScheme().buttonLabelColor)
            ),
            onClick = { showToast(context, "Approve button pressed") }
        ),
        secondaryButton = MobileCardFooterButton(
            cardFooterButtonStyle = MobileCardFooterButtonStyle.TONAL,
            textButton = MobileCardFooterTextButton(
                buttonConfig = ButtonConfig(
                    label = "Decline",
                ),
                buttonColors = defaultTonalButtonColors(
                    containerColor = Color.e,
                    contentColor = Color.l
                ),
                textStyle = textStyles(fioriColorScheme().buttonLabelColor)
            ),
            onClick = { showToast(context, "Decline button pressed") }
        )
    )
    // The media header reuses the same drawable and title color as the hotel card. The extended
    // header has one row of three labels and no KPI. The body rows are, in order: a label with
    // CRITICAL semantic color, two shared spacers, then a GROUP avatar row. maxVisibleAvatars is
    // 4, equal to the number of avatars in avatarList, so the limit leaves none of them out.
    // spaceBetween is AvatarSpacing(16), and the interaction mode is COMBINED_HB_FOOTER_SPLIT.
    return MobileCardData(
        mainHeader = MobileCardMainHeaderData(
            title = "Leave Request from Donna Moore",
            trailingButton = headerActionOverflow
        ),
        mediaHeader = MobileCardMediaHeaderData(
            // Main image
            media = CardImage(
                dest = R.drawable.m_sample_photo_65,
                contentDescription = "",
                imageType = ImageType.RESOURCE
            ),
            titleColor = MobileCardMediaTitleColor.T5,
        ),
        extendedHeader = MobileCardExtendedHeaderData(
            extendedHeaderRows = listOf(
                // Labels
                MobileCardExtendedHeaderRowData(
                    items = listOf(
                        ExtendedHeaderItem(
                            type = ExtendedHeaderItemType.LABEL,
                            labels =
                                CardLabelGroup(
                                    labels = listOf(
                                        CardLabel("03/24/2023"),
                                        CardLabel("Personal Day"),
                                        CardLabel("One day or less")
                                    ),
                                    defaultColor = true
                                )
                        )
                    )
                )
            ),
            kpi = null
        ),
        horizontalBody = MobileCardBodyData(
            rows = listOf(
                // Critical label
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.Label,
                    labels = CardLabelGroup(
                        labels = listOf(
                            CardLabel(
                                text = "5 others have leave requests for 03/24/2023",
                                semanticColor = FioriSemanticColors.CRITICAL
                            )
                        )
                    )
                ),
                spacerElement,
                spacerElement,
                // Avatar Row
                MobileCardBodyRowData(
                    bodyElementType = MobileCardBodyElementType.AvatarRow,
                    avatars = FioriAvatarConstruct(
                        avatarType = FioriAvatarType.GROUP,
                        avatarList = listOf(
                            firstAvatar,
                            secondAvatar,
                            thirdAvatar,
                            fourthAvatar
                        ),
                        maxVisibleAvatars = 4,
                        spaceBetween = AvatarSpacing(16)
                    )
                )
            )
        ),
        footer = approvalFooterData,
        interaction = MobileCardInteractionData(MobileCardInteractionMode.COMBINED_HB_FOOTER_SPLIT)
    )
}
