/*
 * Builds the home screen's Compose sections: a hero banner, a kits pager, and three horizontally
 * scrolling lists for recently viewed products, requisitions and requisitions to approve. The hero
 * stacks a full-width image, a dark gradient and centered welcome content inside one Box, so draw
 * order decides what sits on top. Each list section has the same shape: a FioriHeader whose
 * view-all button calls a caller-supplied callback, then either an empty-state text or cells or
 * cards mapped one-to-one from the input list. Click callbacks capture the source item or look it
 * up by index, so callers get their own data object back rather than the UI model. No function
 * here remembers state; pager position comes in through a caller-owned PagerState.
 */
package com.sap.ariba.ibx.ui.home.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import button.ButtonContent
import cardlabel.CardLabel
import cardlabel.CardLabelGroup
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.gms.internal.mlkit_vision_common.DateTexts
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.cartProduct.Price
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionListItem
import com.sap.ariba.ibx.domain.mapper.RequisitionUiItemMapper
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.ui.compose.components.EmptyStateText
import com.sap.ariba.ibx.ui.compose.components.HeaderText
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.compose.thumbnailImage
import com.sap.ariba.ibx.ui.flow.list.ProductListItem
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardWidth
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardCarouselGrid
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import com.sap.cloud.mobile.fiori.compose.common.FioriHeaderDefaults
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellHeader
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriCollectionViewLine
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriCollectionViewDefaults
import com.sap.cloud.mobile.fiori.compose.theme.j
import androidx.compose.material3.windowsizeclass.WindowSizeClass

/**
 * Root of the hero banner; onClick and hideButton are only forwarded to the welcome block, while
 * the image and gradient take no input.
 */
@Composable
fun HeroBox(onClick: () -> Unit, hideButton: Boolean) {
    fioriAppTheme(false) {
        // Box children draw in declaration order, so the image is the bottom layer, the gradient
        // darkens it, and the text block is drawn last; reordering these calls would put the
        // gradient or image over the text.
        Box(modifier = Modifier.fillMaxSize()) {
            HeroImage()
            HeroGradientLayer()
            // This inner full-size Box exists only to center the welcome column both horizontally
            // and vertically over the layers beneath it.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                HeroWelcomeTextAndButton(onClick, hideButton)
            }
        }
    }
}

@Composable
fun HeroGradientLayer() {
    // The gradient runs top to bottom, from black at 70% alpha to black at 10% alpha, so the top
    // of the banner is darkened most.
    val brush = Brush.verticalGradient(
        colors = listOf(
            Color.Black.copy(alpha = 0.7f),
            Color.Black.copy(alpha = 0.1f)
        )
    )
    // The Spacer has no content of its own and serves only as a surface painted with the brush;
    // fillMaxSize makes it cover the whole parent Box, including any area the image does not
    // reach.
    Spacer(
        modifier = Modifier
            .background(brush)
            .fillMaxSize()
    )
}

@Composable
fun HeroImage() {
    val context = LocalContext.current
    // The image is loaded through Coil from a bundled drawable, and a null contentDescription
    // marks it as decorative for accessibility. FillWidth scales it to the full width while
    // keeping its aspect ratio, so its height follows the image proportions rather than the Box.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(R.drawable.hero_background_top)
            .build(),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        alignment = Alignment.Center,
        contentScale = ContentScale.FillWidth
    )
}

@Composable
fun HeroWelcomeTextAndButton(onClick: () -> Unit, hideButton: Boolean) {
    // The column wraps its content, so the padding is what keeps the headline and button away from
    // the screen edges while the parent Box centers them.
    Column(
        modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.common_padding_layout_large))
    ) {
        Text(
            text = stringResource(R.string.home_hero_welcome_content),
            color = colorResource(R.color.hero_welcome_text),
            style = FioriTheme.typography.headlineLarge
        )
        // When hideButton is true only the headline is emitted, and the column shrinks to the text
        // height while staying centered.
        if (!hideButton) {
            com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton(
                Modifier.padding(top = dimensionResource(R.dimen.common_padding_layout_small)),
                ButtonContent(stringResource(R.string.visit_punchout_catalog)),
                onClick = onClick
            )
        }
    }
}

/**
 * Composable function to display a horizontal pager of kit images.
 *
 * The pager uses fixed-size pages with horizontal content padding and page spacing.
 * A tinted heart drawable is handed to each page together with its kit.
 *
 * @param kits A list of [Kit] objects to display.
 * @param pagerState The [PagerState] to control the pager's state.
 * @param onKitClick A callback function to be invoked when a kit item is clicked, passing
 *                   the clicked [Kit] as an argument.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KitImageCarousel(
    kits: List<Kit>,
    pagerState: PagerState,
    onKitClick: (Kit) -> Unit
) {
    // The heart drawable is fetched and tinted with j.c().r on every recomposition; getDrawable
    // can return null, hence the safe call, and a null value is passed on to each page unchanged.
    val filledHeart = LocalContext.current.getDrawable(R.drawable.ic_filled_draw_heart)
    filledHeart?.setTint(j.c().r.toArgb())
    // The same medium padding is used for the pager's side content padding and for the spacing
    // between pages, so the edge gaps match the gaps between kits.
    val horizontalPadding = dimensionResource(R.dimen.common_padding_layout_medium)
    // Pages have a fixed width instead of filling the viewport, so several kits can be visible at
    // once on wide screens. Each page receives the whole list plus its page index, so the page
    // count held in pagerState decides which kits are reached.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = horizontalPadding, end = horizontalPadding),
        pageSize = PageSize.Fixed(dimensionResource(R.dimen.kit_image_width)),
        pageSpacing = dimensionResource(R.dimen.common_padding_layout_medium)
    ) { page ->
        KitImageCarouselItem(kits, filledHeart, onKitClick, page)
    }
}

/**
 * Composable function to display a carousel of kits.
 *
 * This composable displays a header text followed by the kits in a [HorizontalPager],
 * which allows the user to swipe horizontally through the different kits.
 *
 * @param kits A list of [Kit] objects to display.
 * @param pagerState The [PagerState] to control the pager's state.
 * @param onKitClick A callback function to be invoked when a kit is clicked, passing
 *                   the clicked [Kit] as an argument.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun KitsCarousel(kits: List<Kit>, pagerState: PagerState, onKitClick: (Kit) -> Unit) {
    // The header style is j.c().k1, the same base style the recently viewed cells copy for their
    // text.
    HeaderText(
        text = stringResource(R.string.somla_home_explore_kits),
        style = j.c().k1,
    )
    // Header and pager are emitted straight into the caller's layout with no wrapping Column, so
    // how they are arranged depends on the parent.
    KitImageCarousel(kits, pagerState, onKitClick)
}

/**
 * Composable function to display a carousel of recently viewed items.
 *
 * This composable builds one object cell per [ProductListItem] and shows them in a
 * collection view below a header with a title and a link action. An empty state text
 * is shown when there are no items.
 */
@Composable
fun RecentlyViewedCarousel(
    recentlyViewedItems: List<ProductListItem>,
    imageProvider: (String?) -> FioriImage,
    onItemClick: (ProductListItem) -> Unit,
    onHeaderClick: () -> Unit
) {
    // The headers are built before the empty check and are just an empty list when there are no
    // items. map keeps order, so cell i corresponds to recentlyViewedItems[i], which the click
    // handler below relies on.
    val objectCellHeaders = recentlyViewedItems.map {
        ObjectCellHeader(
            imageProvider(it.thumbnailUrl),
            it.title,
            if (it.isPunchOutItem) {
                it.supplier
            } else {
                d5.a(LocalContext.current, Price(it.price, it.currencySymbol))
            }
        )
    }
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // The header is emitted even when the list is empty, so the view-all action stays
        // reachable in the empty state.
        FioriHeader(
            stringResource(R.string.recently_viewed_items_header),
            buttonData = ButtonContent(stringResource(R.string.home_view_all)),
            buttonAction = onHeaderClick,
            textStyles = FioriHeaderDefaults.textStyles(true)
        )
        if (recentlyViewedItems.isEmpty()) {
            EmptyStateText(
                text = stringResource(R.string.shopping_recently_viewed_header_empty),
            )
        } else {
            // Title and subtitle styles both start from j.c().k1 and differ only in their color
            // resource.
            val cellStyles = FioriCollectionViewDefaults.secondaryTextStyles(
                j.c().k1.copy(color = colorResource(R.color.recently_viewed_title)),
                j.c().k1.copy(color = colorResource(R.color.recently_viewed_subtitle))
            )
            val cellPadding = FioriCollectionViewDefaults.sizes(dimensionResource(R.dimen.common_padding_layout_medium))
            // The click lambda ignores its second argument and maps the tapped index back into the
            // original list, so callers receive a ProductListItem rather than an ObjectCellHeader.
            // The headers are copied into a new ArrayList before being handed over.
            FioriCollectionViewLine(
                ArrayList(objectCellHeaders),
                true,
                { index, _ -> onItemClick(recentlyViewedItems[index]) },
                null,
                cellPadding,
                textStyles = cellStyles
            )
        }
    }
}

/**
 * Shows requisitions as large cards in a carousel grid laid out for windowSize; the title and
 * empty-state text come from the caller rather than from resources read here.
 */
@Composable
fun RequisitionCarousel(
    title: String,
    emptyStateText: String,
    windowSize: WindowSizeClass,
    listOfRequisition: List<RequisitionListItem>,
    statusMapper: RequisitionUiItemMapper,
    onViewAll: () -> Unit,
    onItemClick: (RequisitionListItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        FioriHeader(
            title,
            buttonData = ButtonContent(stringResource(R.string.home_view_all)),
            buttonAction = onViewAll,
            textStyles = FioriHeaderDefaults.textStyles(true)
        )
        if (listOfRequisition.isEmpty()) {
            EmptyStateText(
                text = emptyStateText
            )
        } else {
            // One MobileCardData is produced per requisition, in list order; statusMapper supplies
            // the status text resource, icon and color used by the first label.
            val cards = listOfRequisition.map { requisition ->
                val uiItem = statusMapper.toUiItem(requisition)
                // The thumbnail is built from the requisition's image URL, with
                // AppSetting.isImageLoadingEnabled read once per card at composition time.
                val thumbnail = thumbnailImage(
                    LocalContext.current,
                    requisition.imageUrl,
                    AppSetting.isImageLoadingEnabled
                )
                // Status label followed by the creation date label
                val labels = listOf(
                    CardLabel(
                        stringResource(uiItem.statusTextRes),
                        null,
                        FioriIcon(uiItem.statusIcon),
                        null,
                        null,
                        uiItem.statusColor
                    ),
                    CardLabel(DateTexts.toDisplayDate(requisition.createDate), null, FioriIcon(R.drawable.ic_calendar))
                )
                // Each closure captures this iteration's requisition, so every card reports its
                // own item; the interaction data wraps it in one more lambda.
                val onCardClick = { onItemClick(requisition) }
                // The card header pairs a large image thumbnail with the requisition name as title
                // and its ID as subtitle.
                val header = MobileCardMainHeaderData(
                    thumbnail = MobileCardHeaderThumbnail(MobileCardThumbnailType.IMAGE, MobileCardThumbnailSize.L, thumbnail),
                    title = requisition.name,
                    subtitle = requisition.requisitionID
                )
                // The body has a single label row holding the status and date labels.
                val body = MobileCardBodyData(
                    listOf(
                        MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Label, labels = CardLabelGroup(labels, true))
                    )
                )
                // Only the header, body and interaction slots are filled; the remaining positional
                // arguments are null.
                MobileCardData(header, null, null, body, null, MobileCardInteractionData(onCardClick = { onCardClick() }))
            }
            // The grid receives windowSize together with the LARGE card width, so how many cards
            // fit per row is decided by the library from these values.
            MobileCardCarouselGrid(windowSize, cards, MobileCardWidth.LARGE)
        }
    }
}

/**
 * Follows the same header, empty-state and card pattern as RequisitionCarousel, but takes
 * RequisitionItem entries, needs no status mapper and adds a requester row.
 */
@Composable
fun ToApproveCarousel(
    title: String,
    emptyStateText: String,
    windowSize: WindowSizeClass,
    toApproveList: List<RequisitionItem>,
    onViewAll: () -> Unit,
    onItemClick: (RequisitionItem) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        FioriHeader(
            title,
            buttonData = ButtonContent(stringResource(R.string.home_view_all)),
            buttonAction = onViewAll,
            textStyles = FioriHeaderDefaults.textStyles(true)
        )
        if (toApproveList.isEmpty()) {
            EmptyStateText(
                text = emptyStateText
            )
        } else {
            val cards = toApproveList.map { toApprove ->
                val thumbnail = thumbnailImage(
                    LocalContext.current,
                    toApprove.imageUrl,
                    AppSetting.isImageLoadingEnabled
                )
                val context = LocalContext.current
                // The price label text comes from d5.a applied to the context and a Price made of
                // pricing.total and d5.b of the currency symbol; RecentlyViewedCarousel instead
                // passes its currency symbol to Price directly.
                val price = d5.a(
                    context,
                    Price(toApprove.pricing.total, d5.b(toApprove.pricing.currencySymbol))
                )
                // Update date and price in the first row, requester in the last row
                val labels = listOf(
                    CardLabel(DateTexts.toDisplayDate(toApprove.timeUpdated), null, FioriIcon(R.drawable.ic_calendar)),
                    CardLabel(price)
                )
                // requested_by is formatted with the requester as its argument and kept in its own
                // label group so it renders in a separate row.
                val requesterLabels = listOf(
                    CardLabel(stringResource(R.string.requested_by, toApprove.requester))
                )
                val onCardClick = { onItemClick(toApprove) }
                val header = MobileCardMainHeaderData(
                    thumbnail = MobileCardHeaderThumbnail(MobileCardThumbnailType.IMAGE, MobileCardThumbnailSize.L, thumbnail),
                    title = toApprove.name,
                    subtitle = toApprove.requisitionID
                )
                // Rows are, in order, the date and price labels, a spacer row, then the requester
                // label; the two label groups differ in the second CardLabelGroup argument, true
                // for the first and false for the requester.
                val body = MobileCardBodyData(
                    listOf(
                        MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Label, labels = CardLabelGroup(labels, true)),
                        MobileCardBodyRowData(MobileCardBodyElementType.Spacer),
                        MobileCardBodyRowData(bodyElementType = MobileCardBodyElementType.Label, labels = CardLabelGroup(requesterLabels, false))
                    )
                )
                // As with requisitions, only the header, body and click handler are set, and the
                // click passes the original RequisitionItem back to the caller.
                MobileCardData(header, null, null, body, null, MobileCardInteractionData(onCardClick = { onCardClick() }))
            }
            MobileCardCarouselGrid(windowSize, cards, MobileCardWidth.LARGE)
        }
    }
}
