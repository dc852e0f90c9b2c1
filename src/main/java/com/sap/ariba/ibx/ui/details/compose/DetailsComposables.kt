/*
 * Compose parts for a product details screen. They cover a top bar with a shortened title, action
 * icons and an overflow menu, an image pager with page dots, and stacked object cells for the
 * title, description, product information, mandatory form items and sustainability data. Each
 * function takes plain values and callbacks and keeps at most local UI state, so clicks are passed
 * up through the lambdas. DetailsToolbar hands its ToolbarUiState and its primary and secondary
 * callbacks on to CreateOverflowMenu, so the same two callbacks serve both the icons and the menu
 * entries.
 */
package com.sap.ariba.ibx.ui.details.compose

import android.text.Html
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

import app.screen.ActionMenuItem
import app.screen.MenuItemInfo
import app.screen.OverflowMenuItem
import app.screen.PrimaryMenuItem
import app.screen.SecondaryMenuItem
import app.screen.ToolbarUiState

import button.ButtonContent

import screen.AddToFavorites
import screen.AddToFavoritesIcon
import screen.AddedToFavorites
import screen.AddedToFavoritesIcon
import screen.ArIcon
import screen.CartQuantityItem
import screen.ShareIcon

import forms.MandatoryItem

import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.products.PunchOutLevel
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem
import com.sap.ariba.ibx.data.dto.products.SustainabilityItemType
import com.sap.ariba.ibx.ui.compose.CenteredText
import com.sap.ariba.ibx.ui.compose.components.CartActionIcon
import com.sap.ariba.ibx.ui.compose.components.ObjectCell
import com.sap.ariba.ibx.ui.compose.components.ObjectCellTextButton
import com.sap.ariba.ibx.ui.compose.components.createObjectCellModel
import com.sap.ariba.ibx.ui.compose.components.createTitleCellModel
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.createToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCellDefaults
import com.sap.cloud.mobile.fiori.compose.theme.j

/**
 * Builds the app bar from ToolbarUiState. The back arrow gets onNavigationClick, the cart icon
 * gets onCartClick, and the remaining icons and menu entries get the primary or secondary
 * callback.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailsToolbar(
    state: ToolbarUiState,
    onNavigationClick: () -> Unit,
    onCartClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    var toolbarValue = run {
        createToolbarState(
            run {
                val configuration =
                    FioriTopAppBarConfiguration(TopAppBarType.SMALL, TitleAlignment.CENTERED)
                var strategy = FioriScrollStrategy.Floating
                arrayOf<Any>(configuration, strategy)
            }
        )
    }
    // Wider screens allow a longer title before it is truncated
    var maxLength = (if (isTablet()) 40 else 19)

    // A title longer than maxLength keeps its first maxLength characters plus "...". On a phone a
    // 25-character title becomes its first 19 characters and the dots, 22 characters in all, while
    // a title of exactly 19 characters stays whole.
    val title = if (state.title.length > maxLength)
        state.title.substring(0, maxLength) + "..."
    else state.title
    FioriTopAppBar(
        modifier = Modifier.statusBarsPadding(),
        toolbarState = toolbarValue.value,
        configuration = FioriTopAppBarConfiguration(),
        leadingAction = com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction(
            symbol = com.sap.cloud.mobile.fiori.compose.appbar.model.Symbol(
                FioriIcon(
                    resId = R.drawable.ic_arrow_back_24px,
                    contentDescription = stringResource(R.string.navigation_up)
                )
            ),
            action = onNavigationClick
        ),
        title = com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel(
            title = title,

            ),
        {
            // The primary actions beside the title: the cart with its count, the favourite (the menu's main entry) or the AR view.
            state.actionIcons.forEach { item ->
                when (item) {
                    is CartQuantityItem -> CartActionIcon(item.quantity, onClick = onCartClick)
                    // Both favourite states call the same onPrimaryClick with no argument, and
                    // only the icon and label differ. The caller must therefore know from its own
                    // state which one was tapped.
                    AddToFavoritesIcon -> ToolbarIcon(AddToFavorites.info, onPrimaryClick)
                    AddedToFavoritesIcon -> ToolbarIcon(AddedToFavorites.info, onPrimaryClick)
                    ArIcon -> ToolbarIcon(ShareIcon.info, onSecondaryClick)
                }
            }
            // The overflow menu is emitted after the icons, so it comes last among the actions.
            CreateOverflowMenu(state, onPrimaryClick, onSecondaryClick)
        }
    )
}

/** A toolbar icon showing [info]'s icon, described by its label. */
@Composable
private fun ToolbarIcon(info: MenuItemInfo, onClick: () -> Unit) =
    FioriIconButton(icon = FioriIcon(info.iconRes, contentDescription = stringResource(info.labelRes)), onClick = onClick, colors = FioriButtonDefaults.iconButtonColors(contentColor = FioriTheme.attributes.neutralColor))

/**
 * Shows one page per image. When there is more than one image, a row of dots sits below the pager,
 * and the current page's dot is coloured differently.
 */
@Composable
fun ImagePager(images: List<Any>, pagerState: PagerState, onImageClick: (Int) -> Unit) {
    // A click reports the page's index, which the pager state keeps below images.size.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()

    ) { page ->
        ImagePagerContent(images, onImageClick)(this, page)
    }
    // With one image or none there is no dot row, since a single dot would show no position.
    if (images.size > 1) {
        Row(
            Modifier
                .height(dimensionResource(R.dimen.space_12))
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Draws one dot per pager page. The count comes from the pager state, so it matches
            // the images only if that state was created with images.size pages.
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) {
                    j.c().p
                } else {
                    j.c().D
                }
                Box(
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.space_4))
                        .clip(CircleShape)
                        .background(color)
                        .size(dimensionResource(R.dimen.space_8))
                )
            }
        }
    }
}

/**
 * Lists each mandatory form item as a tappable cell under a header. A tap passes that item to
 * onItemClick, so any editing is left to the caller.
 */
@Composable
fun MandatoryItems(items: ArrayList<MandatoryItem>, onItemClick: (MandatoryItem) -> Unit) {
    Column {
        FioriHeader(stringResource(id = R.string.additional_info_form))
        items.forEach { item ->
            ObjectCellTextButton(
                headline = item.title,
                subHeadline = item.subtitle,
                key = d5.a(LocalContext.current, item.detail),
                parcel = "",
                false,
                false,
                onClick = { onItemClick(item) })
        }

    }
}

/**
 * A fixed-height placeholder for products without images, with an icon centred above a line of
 * text.
 */
@Composable
fun NoImagePlaceHolder() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.details_no_image_height))
            .background(j.c().A0)
    )
    {
        Column(
            modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally
        )
        {
            // The icon has no content description because the text below already states the same
            // thing.
            Icon(
                painterResource(id = R.drawable.ic_no_image),
                contentDescription = null,
                Modifier
                    .width(dimensionResource(R.dimen.space_120))
                    .height(dimensionResource(R.dimen.space_120)),
                tint = j.c().r
            )
            CenteredText(
                stringResource(id = R.string.no_preview_available),
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = dimensionResource(R.dimen.space_10)),
                textStyle = j.c().K1, color = j.c().r
            )
        }
    }
}


/**
 * Shows a product description in a cell whose line limit a button below toggles.
 */
@Composable
fun ProductDescription(description: String, showFull: Boolean) {
    // Keyed on both inputs, so the HTML is parsed again only when the description or showFull
    // changes. With showFull the markup is turned into plain text; otherwise the raw string is
    // shown as given.
    val text = remember(description, showFull) {
        if (showFull) Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY).toString() else description
    }

    // Starts collapsed. Being held by remember, it returns to collapsed whenever the composable
    // leaves composition.
    var expanded by remember { mutableStateOf(false) }

    Column {
        // Collapsed, the headline shows at most 3 lines; expanded, Integer.MAX_VALUE lifts the
        // limit.
        ObjectCell(
            model = createObjectCellModel(text),
            textStyles = FioriObjectCellDefaults.cellTextStyles(
                headlineStyle = j.c().l1,
                subheadlineStyle = j.c().l1,
                footnote2Style = j.c().l1,
            ),
            dimensions = FioriObjectCellDefaults.cellDimensions(
                maxHeadlineLines = if (expanded) Integer.MAX_VALUE else 3
            ),
        )

        // The label follows the current state, and each tap flips it, recomposing the cell with
        // the other line limit.
        FioriTextButton(
            modifier = Modifier
                .padding(horizontal = dimensionResource(R.dimen.sarm_spacing_horizontal)),
            buttonContent = ButtonContent(
                text = stringResource(if (expanded) R.string.show_less else R.string.show_more)
            ),
            onClick = { expanded = !expanded })
    }
}

/**
 * Shared wrapper that gives every product information row the same subheadline style.
 */
@Composable
fun ProductInfoPart(item: com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData) {
    ObjectCell(
        model = item,
        textStyles = FioriObjectCellDefaults.cellTextStyles(
            subheadlineStyle = j.c().k1
        ),
    )
}

/**
 * A header followed by two rows, supplier and then supplier part ID. The labels come from
 * resources and the values are shown as passed.
 */
@Composable
fun ProductInformation(supplier: String, supplierPartId: String) {
    Column {
        FioriHeader(stringResource(id = R.string.product_information))
        ProductInfoPart(
            createObjectCellModel(
                headline = stringResource(id = R.string.supplier),
                subheadline = supplier,
            )
        )
        ProductInfoPart(
            createObjectCellModel(
                headline = stringResource(id = R.string.supplier_part_id),
                subheadline = supplierPartId
            )
        )

    }
}

/**
 * Picks texts from the counts. A subtitleLines above 1 adds an attributes line formatted with that
 * count. A titleLines above 0 uses the plural category headline with subtitleText and the count;
 * otherwise the single-category wording is used. For example, titleLines 3 and subtitleLines 1
 * give the plural headline for 3 and no attributes line.
 */
@Composable
fun ProductTitle(title: String, subtitleText: String, titleLines: Int, subtitleLines: Int) {
    val subtitle = if (subtitleLines > 1) {
        stringResource(id = R.string.item_attributes, subtitleLines)
    } else null
    val headline = if (titleLines > 0) pluralStringResource(
        id = R.plurals.in_num_categories_title,
        count = titleLines,
        subtitleText,
        titleLines
    ) else {
        // Zero or negative titleLines end up here.
        stringResource(id = R.string.in_category, subtitleText)
    }
    ObjectCell(
        model = createTitleCellModel(
            title,
            headline,
            stringResource(id = R.string.by_supplier),
            subtitle
        ),
        colors = FioriObjectCellDefaults.cellColors(
            backgroundColor = j.c().b,
            subheadlineTint = j.c().N
        ),
        textStyles = FioriObjectCellDefaults.cellTextStyles(
            headlineStyle = FioriTheme.typography.titleLarge

        ),
    )
}

@Composable
fun PunchOutProductTitle(
    title: String,
    supplier: String,
    descriptionText: String,
    showBadge: Boolean,
    punchOutLevel: PunchOutLevel
) {
    // Checked in order. Without the badge, the not-fully-supported text wins over any level. L2
    // gets its own text. L1 shows the description only when it adds something, and any other level
    // shows no headline.
    val headline = when {
        !showBadge -> stringResource(R.string.product_not_fully_supported)
        punchOutLevel == PunchOutLevel.L2 ->
            stringResource(R.string.product_punchout_l2)
        punchOutLevel == PunchOutLevel.L1 ->
            // The description is hidden when it only repeats the title or the supplier
            if (descriptionText.isNotBlank()) {
                // The comparison ignores surrounding spaces and case. A description " Drill " with
                // the title "drill" gives null, and so does one that matches the supplier.
                when {
                    descriptionText.trim()
                        .lowercase() == title.trim().lowercase() -> null
                    descriptionText.trim()
                        .lowercase() == supplier.trim()
                        .lowercase() -> null
                    else -> descriptionText
                }
            } else {
                null
            }

        else -> null
    }
    // The supplier line gets a different tint only for L1 with the badge shown. Every other case
    // uses the same tint as ProductTitle.
    ObjectCell(
        model = createObjectCellModel(title, supplier, description = headline),
        colors = FioriObjectCellDefaults.cellColors(
            backgroundColor = j.c().b,
            subheadlineTint = if (punchOutLevel == PunchOutLevel.L1 && showBadge)
                j.c().r
            else
                j.c().N
        ),
        textStyles = FioriObjectCellDefaults.cellTextStyles(
            headlineStyle = FioriTheme.typography.titleLarge
        ),
    )
}


/**
 * A header, a summary cell whose wording depends on showDetails, and then one cell for each
 * recognised sustainability item.
 */
@Composable
fun Sustainability(showDetails: Boolean, sustainabilityInfo: List<SustainabilityItem>) {

    // Nothing in this function changes expanded, so the state passed as displayReadIndicator stays
    // false here.
    val expanded = remember { mutableStateOf(false) }
    // The down arrow is added only when showDetails is true; otherwise the cell has no trailing
    // element.
    val trailing = if (showDetails) {
        com.sap.cloud.mobile.fiori.compose.objectcell.model.Action(
            FioriIcon(
                resId = R.drawable.arrow_down_24px,
                tint = colorResource(R.color.details_arrow_tint)
            )
        )
    } else null
    Column {
        FioriHeader(stringResource(id = R.string.sustainability))
        ObjectCell(
            model = com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData(
                headline = stringResource(id = R.string.sustainability_prefer_this_product),
                subheadline = stringResource(
                    id = if (showDetails) R.string.sustainability_selected else R.string.sustainability_non_selected
                ),
                trailing = trailing,
                displayReadIndicator = expanded
            ),
            textStyles = FioriObjectCellDefaults.cellTextStyles(
                subheadlineStyle = j.c().k1
            ),
            dimensions = FioriObjectCellDefaults.cellDimensions(
                dimensionResource(R.dimen.details_cell_horizontal_padding),
                dimensionResource(R.dimen.sarm_spacing_medium)
            ),
        )
        // Items appear in list order. Duplicates each get their own cell, and types other than the
        // three below fall to the empty else branch and are not shown.
        sustainabilityInfo.forEach {
            when (it.type) {
                SustainabilityItemType.CarbonFootPrint ->
                    SustainabilityPart(
                        item = it,
                        headline = R.string.sustainability_carbon_footprint
                    )
                SustainabilityItemType.EnergyConsumption ->
                    SustainabilityPart(
                        item = it,
                        headline = R.string.sustainability_energy_consumption
                    )
                SustainabilityItemType.Packaging ->
                    SustainabilityPart(
                        item = it,
                        headline = R.string.sustainability_packaging
                    )
                else -> {}
            }
        }
    }

}

/**
 * Joins value and unit with a space, so a value of 12.5 with unit "kg" shows "12.5 kg". If either
 * is missing there is no subheadline rather than half a reading. The description goes into the
 * footnote, allowed up to 99 lines.
 */
@Composable
fun SustainabilityPart(item: SustainabilityItem, headline: Int) {
    val subHeadline = if (item.value == null || item.unitOfMeasure == null)
        null
    else
        "${item.value} ${item.unitOfMeasure}"
    ObjectCell(
        createObjectCellModel(
            headline = stringResource(id = headline),
            subheadline = subHeadline,
            footnote = item.description
        ),
        textStyles = FioriObjectCellDefaults.cellTextStyles(
            subheadlineStyle = j.c().k1
        ),
        dimensions = FioriObjectCellDefaults.cellDimensions(maxFootnoteLines = 99),
    )
}

/**
 * Builds an overflow button with at most two entries, a main one and one action, each tied to one
 * of the two callbacks.
 */
@Composable
fun CreateOverflowMenu(
    state: ToolbarUiState,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit
) {
    val menu = state.overflowMenuItems.filterIsInstance<OverflowMenuItem>()
    if (menu.isNotEmpty()) {
        // Only the first item that is a PrimaryMenuItem or SecondaryMenuItem becomes the main
        // entry; later ones are not shown.
        val primary = menu.filterIsInstance<OverflowMenuItem>().firstOrNull {
            it is PrimaryMenuItem || it is SecondaryMenuItem
        }
        val mainButtonItem: com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem? = primary?.let {
            com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem(
                leadingIcon = FioriIcon(it.info.iconRes),
                text = stringResource(it.info.labelRes)
            )
        }
        // Likewise, only the first ActionMenuItem becomes the second entry.
        val dropdownMenuItem = menu.filterIsInstance<ActionMenuItem>().firstOrNull()?.let {
            com.sap.cloud.mobile.fiori.compose.dropdownmenu.FioriMenuItem(
                leadingIcon = FioriIcon(it.info.iconRes),
                text = stringResource(it.info.labelRes)
            )
        }
        // If neither entry exists, no button is drawn, even when the list held other items.
        if (mainButtonItem != null || dropdownMenuItem != null) {
            com.sap.cloud.mobile.fiori.compose.dropdownmenu.OverflowDropdownButton(
                listOfNotNull(mainButtonItem, dropdownMenuItem),
                { selected ->
                    when (selected) {
                        // The selected item is routed by comparing it with the two built entries:
                        // the main entry calls onPrimaryClick and the action entry calls
                        // onSecondaryClick. Any other value is ignored.
                        mainButtonItem -> onPrimaryClick()
                        dropdownMenuItem -> onSecondaryClick()
                    }
                }
            )
        }
    }
}
