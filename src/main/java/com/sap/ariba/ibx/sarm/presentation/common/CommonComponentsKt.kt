/*
 * Shared Compose building blocks for the app's screens: top app bars, a screen scaffold, card
 * carousels, empty, error and loading states, comment cells, an object header and small text and
 * divider pieces. Every toolbar here that takes a title ends in Toolbar, which hands a leading
 * action and optional action-area content to the Fiori top app bar. Carousel reads a
 * network-operation state and chooses a loading card, an error card, an empty card or a carousel
 * whose cards buildCardData maps from CardUiModel. resolveText turns the app's text sources into
 * strings, and buildTag turns a TagColor into a background and text colour pair through the
 * short-named theme colour properties near the end. The overloads at the end map the argument
 * orders and names that screens use onto these main functions.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import androidx.compose.runtime.rememberUpdatedState
import com.sap.ariba.ibx.sarm.presentation.screen.profile.ProfileScreenTopAppBarContent
import com.sap.ariba.ibx.sarm.presentation.screen.settings.SettingsScreenTopBar
import com.sap.ariba.ibx.sarm.presentation.screen.settings.invoke
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarData as FioriAvatarData
import button.ButtonConfig
import androidx.compose.foundation.lazy.LazyListState as CarouselState
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.android.gms.internal.mlkit_vision_common.ProductImage
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.presentation.data.TagColor
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.Symbol
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffold
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBar
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.LocalToolbarElevation
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.avatar.ui.defaultAvatarColors
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardDescription
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem as MobileCardExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardWidth
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardCarouselGrid as mobileCardCarouselGrid
import com.sap.cloud.mobile.fiori.compose.common.ButtonColors as FioriButtonColors
import com.sap.cloud.mobile.fiori.compose.common.FioriHeader
import com.sap.cloud.mobile.fiori.compose.common.FioriHeaderDefaults
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui.FioriTelmeNia
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import textstyle.TextStyleState as FioriKeyValueCellDefaults
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.StatusInfoLabelData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.dimensions
import com.sap.cloud.mobile.fiori.compose.objectheader.ui.FioriObjectHeader
import com.sap.cloud.mobile.fiori.compose.objectheader.ui.FioriObjectHeaderDefaults
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes
import androidx.compose.ui.graphics.Color
import app.telmenia.FioriTelmeNiaData
import app.keyvalue.KeyValueCellContent
import label.CardLabel as MobileCardLabel
import label.CardLabelGroup as MobileCardLabelGroup
import app.ui.model.CardUiModel
import app.ui.model.CommentUiModel as CommentData
import app.ui.model.DescriptionRow
import app.ui.model.DescriptionRowWithParams
import app.ui.model.LabelBase
import app.ui.model.LabelItem
import model.ListItemIdentifier
import app.ui.model.StatusInfoLabels
import cards.CreateDateLabel
import app.ui.model.TagRow
import headermodel.LabelItemData
import headermodel.ObjectHeaderData as ObjectHeaderPageData
import headermodel.ObjectHeaderStatus
import com.sap.ariba.ibx.sarm.presentation.common.TagData
import tags.CardTag
import app.state.ErrorState
import app.state.IdleState
import app.state.ItemsState
import app.state.NetworkOperation as ListUiModel
import app.state.LoadingState
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.platform.LocalConfiguration
import com.sap.ariba.ibx.sarm.presentation.LocalB360Persona
import com.sap.ariba.ibx.sarm.presentation.navigation.NavigationWidgetType
import com.sap.ariba.ibx.sarm.presentation.navigation.getItemsForPersona
import com.sap.ariba.ibx.sarm.presentation.navigation.navigationWidget

/**
 * The plain main bar: a globe icon as the leading action, with no subtitle and no action-area
 * content.
 */
@Composable
fun MainToolbar(title: String, configuration: FioriTopAppBarConfiguration, toolbarState: FioriToolbarState) {
    // The globe's click handler is empty, so tapping it does nothing.
    val leadingAction = LeadingAction(
        icon = Symbol(FioriImage(R.drawable.ic_fiori_globe)),
        onClick = {},
    )
    // Passing the title positionally leaves subTitle at its default of null.
    Toolbar(title, leadingAction = leadingAction, configuration = configuration, toolbarState = toolbarState)
}

/**
 * The same globe leading action as the plain main bar, with the user's initials drawn in the
 * action area as a tappable avatar.
 */
@Composable
fun MainToolbar(
    title: String,
    configuration: FioriTopAppBarConfiguration,
    toolbarState: FioriToolbarState,
    initials: String,
    avatarClick: () -> Unit
) {
    val leadingAction = LeadingAction(
        icon = Symbol(FioriImage(R.drawable.ic_fiori_globe)),
        onClick = {},
    )
    // The avatar and its click handler reach the bar through ToolbarWithAvatar, which turns them
    // into the toolbar's custom content.
    ToolbarWithAvatar(
        title,
        configuration = configuration,
        toolbarState = toolbarState,
        leadingAction = leadingAction,
        avatarText = initials,
        avatarClicked = avatarClick
    )
}

/**
 * A bar with a navigation icon, usually a back arrow, whose click the caller supplies; subTitle is
 * optional and goes to the bar model next to the title.
 */
@Composable
fun TopAppBar(
    title: String,
    subTitle: String? = null,
    toolbarState: FioriToolbarState,
    configuration: FioriTopAppBarConfiguration,
    @DrawableRes navigationIcon: Int,
    navigationClick: () -> Unit
) {
    // The icon is tinted with the theme's navigation icon colour, and the back string gives screen
    // readers a description, whatever drawable is passed in.
    val leadingAction: LeadingAction = LeadingAction(
        icon = Symbol(FioriIcon(navigationIcon, tint = FioriTheme.colors.navigationIconColor)),
        contentDescription = stringResource(R.string.back),
        onClick = { navigationClick() }
    )
    // Every argument is passed by name, so the order of Toolbar's parameters can change without
    // this call breaking.
    Toolbar(title, subTitle = subTitle, toolbarState = toolbarState, leadingAction = leadingAction, configuration = configuration)
}

/**
 * MainToolbar, ToolbarWithAvatar and the TopAppBar overloads all end here, so a change to how the
 * Fiori bar is set up only needs to be made in this one place.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Toolbar(
    title: String,
    subTitle: String? = null,
    leadingAction: LeadingAction,
    configuration: FioriTopAppBarConfiguration,
    toolbarState: FioriToolbarState,
    topAppBar: @Composable (() -> Unit)? = null,
) {
    // The app bar gets an empty action list; custom content, when given, goes in the action area
    FioriTopAppBar(
        toolbarState = toolbarState,
        configuration = configuration,
        leadingAction = leadingAction,
        title = FioriTopAppBarModel(title, subTitle),
        content = topAppBar
    )
}

/**
 * Wraps AvatarActionIcon in a lambda and passes it as the toolbar's custom content, which places
 * the avatar in the bar's action area.
 */
@Composable
fun ToolbarWithAvatar(
    title: String,
    configuration: FioriTopAppBarConfiguration,
    toolbarState: FioriToolbarState,
    leadingAction: LeadingAction,
    avatarText: String,
    avatarClicked: () -> Unit
) {
    // The lambda is only composed when the bar draws its action area, so the avatar reads the
    // current initials and click handler on each composition.
    Toolbar(
        title,
        leadingAction = leadingAction,
        configuration = configuration,
        toolbarState = toolbarState,
        topAppBar = { AvatarActionIcon(avatarText, avatarClicked) }
    )
}

/**
 * Wraps a screen's app bar and content in the shared scaffold, and hands the content the snackbar
 * host state so that it can show messages.
 */
@Composable
fun Screen(
    navHostController: NavHostController,
    scaffoldState: FioriScaffoldState,
    showNavigationIcon: Boolean = true,
    topAppBar: @Composable () -> Unit,
    content: @Composable (SnackbarHostState) -> Unit
) {
    // remember keeps a single SnackbarHostState across recompositions, so a snackbar that is
    // showing is not lost when the screen recomposes.
    val snackbarHostState = remember { SnackbarHostState() }

    // Every toolbar inside this scaffold reads zero elevation from the composition local, so no
    // toolbar shadow is drawn.
    // The scaffold ([ScreenContent]): the persona's tabs as a bottom bar, or as a rail beside the content on a
    // tablet, the snackbar host, the app bar and the content.
    CompositionLocalProvider(LocalToolbarElevation provides 0.dp) {
        // The Pinned strategy keeps the bar fixed while the content scrolls. The trailing call
        // runs what ScreenContent returns; without it nothing is drawn inside the provider.
        ScreenContent(showNavigationIcon, navHostController, snackbarHostState, scaffoldState, topAppBar, FioriScrollStrategy.Pinned, content)()
    }
}

/**
 * A rounded-corner avatar for a product image, sized from a dimension resource; the crop scale
 * fills the avatar and cuts off any overflow instead of letting the image leave gaps.
 */
@Composable
fun createFioriAvatarData(image: ProductImage) =
    FioriAvatarData(
        image = FioriImage(
            imageType = ImageType.PAINTER,
            painterBuilder = { rememberImagePainter(image) },
            contentScale = androidx.compose.ui.layout.ContentScale.Crop
        ),
        shape = FioriAvatarShape.ROUNDEDCORNER,
        size = dimensionResource(id = R.dimen.sarm_header_avatar_size),
    )

/**
 * Builds a Coil painter for a product image, loading either a bundled drawable or a remote path,
 * and remembers it across recompositions.
 */
@Composable
fun rememberImagePainter(image: ProductImage): AsyncImagePainter {
    // The local context provides both the resources used for the drawable lookup and the context
    // that the image request builder needs.
    val context = LocalContext.current
    // The image id is looked up as a drawable name (the demo data's product images), so renaming
    // the drawable breaks it without a compile error; an id that names no drawable is loaded as
    // a URL (the server's image path), and a failed load ends on the error drawable.
    val data: Any =
        when (val resId = context.resources.getIdentifier(image.id, "drawable", context.packageName)) {
            // getIdentifier returns 0 when no drawable has that name. For example, if the id is
            // "chair" and a drawable named chair exists, its non-zero resource id is loaded; if
            // the id is "/img/42.png", the lookup gives 0 and the raw string goes to Coil.
            0 -> image.id
            else -> resId
        }
    // The same placeholder drawable is shown while the image loads and again if the load fails,
    // and crossfade fades the loaded image in over that placeholder.
    return rememberAsyncImagePainter(
        ImageRequest.Builder(context)
            .data(data)
            .error(R.drawable.card_image_placeholder)
            .placeholder(R.drawable.card_image_placeholder)
            .crossfade(true)
            .build()
    )
}

/**
 * Resolves each text source to a string during composition. ComposedText resolves both of its
 * parts recursively and then fills the two slots of the composed template; for example, a
 * ResourceText and a PlainTextResource("5") become the template with the resource string and "5"
 * inserted.
 */
@Composable
fun resolveText(text: TextSource): String =
    when (text) {
        is PlainTextResource -> text.text
        is ResourceText -> stringResource(id = text.resId)
        is TextWithOneParamResource -> stringResource(id = text.resId, text.param)
        is TextWithTwoParamsResource -> stringResource(id = text.resId, text.param1, text.param2)
        is ComposedText -> stringResource(id = R.string.composed_text_template, resolveText(text.param1), resolveText(text.param2))
        is PluralWithOneParam -> {
            // The count chooses the plural form and param fills the format argument. For example,
            // count 1 picks the "one" form in English, and count 3 picks "other".
            pluralStringResource(id = text.resId, text.count, text.param)
        }
        else -> throw NoWhenBranchMatchedException()
    }

/**
 * Maps a TagColor to a background and text colour pair. Most backgrounds are translucent tints:
 * RED puts negativeLabel at 16% alpha behind full negativeLabel text, and EMERALD uses
 * positiveColor at 28% alpha behind primary text.
 */
@Composable
fun buildTag(text: String, tagColor: TagColor): CardTag {
    // This when has no else branch, so it must cover every TagColor value; a new value will not
    // compile until it gets a colour pair here.
    val (backgroundColor,textColor) = when(tagColor) {
        TagColor.YELLOW -> FioriTheme.colors.o0 to FioriTheme.colors.x0
        TagColor.GREEN -> FioriTheme.colors.r0 to FioriTheme.colors.A0
        TagColor.EMERALD -> FioriTheme.colors.k0 to FioriTheme.colors.t0
        TagColor.BLUE -> FioriTheme.colors.q0 to FioriTheme.colors.z0
        TagColor.GREY -> FioriTheme.colors.groupBackground to FioriTheme.colors.secondaryTextColor
        TagColor.RED -> FioriTheme.colors.negativeLabel.copy(alpha = 0.16f) to FioriTheme.colors.negativeLabel
    }
    // The tag carries the pair, with the background first and the text colour second, together
    // with its text.
    return CardTag((backgroundColor to textColor), text)
}

/**
 * Maps one card model to the Fiori card data: a main header with an XXL rounded-corner image
 * thumbnail, one extended-header row for each extended-header item, and a click that reports the
 * card's identifier.
 */
@Composable
fun buildCardData(cardData: CardUiModel, onItemClicked: (ListItemIdentifier) -> Unit): MobileCardData {
    // A null subtitle becomes a single space, so the header always gets a subtitle string. The
    // thumbnail painter is built lazily through painterBuilder, which calls rememberImagePainter.
    val headerData = MobileCardMainHeaderData(
        title = cardData.cardHeaderData.title,
        subtitle = cardData.cardHeaderData.subtitle ?: " ",
        thumbnail = MobileCardHeaderThumbnail(
            type = MobileCardThumbnailType.IMAGE,
            size = MobileCardThumbnailSize.XXL,
            imageThumbnail = FioriImageThumbnail(
                imageShape = ImageShape.ROUNDEDCORNER,
                image = FioriImage(
                    imageType = ImageType.PAINTER,
                    contentDescription = stringResource(id = R.string.card_thumbnail_description),
                    painterBuilder = { rememberImagePainter(cardData.cardHeaderData.thumbnailImage!!) }
                )
            )
        )
    )

    // Each extended-header item becomes one row holding one item, in the same order as the list.
    // Status labels become a label group, where LabelItem entries get the fixed icon and other
    // label kinds become empty labels. A DescriptionRowWithParams holding a PluralParam with count
    // 3 uses 3 both to choose the plural form and as the number shown. Item kinds without a branch
    // throw NoWhenBranchMatchedException.
    val extendedHeaderData =
        MobileCardExtendedHeaderData(
            cardData.extendedHeaderItems.map { cardItem ->
                when (cardItem) {
                    is StatusInfoLabels -> MobileCardExtendedHeaderRowData(
                        listOf(
                            MobileCardExtendedHeaderItem(
                                ExtendedHeaderItemType.LABEL,
                                labels = MobileCardLabelGroup(
                                    labels = cardItem.statusInfoLabels.map {
                                        // Only LabelItem entries get the fixed icon. The creation
                                        // date label is text-only.
                                        when (it) {
                                            is CreateDateLabel -> MobileCardLabel(it.createDate)
                                            is LabelItem -> MobileCardLabel(
                                                text = it.text,
                                                icon = FioriIcon(R.drawable.ic_card_label_item)
                                            )
                                            else -> MobileCardLabel()
                                        }
                                    },
                                    true
                                )
                            )
                        )
                    )

                    is DescriptionRow -> MobileCardExtendedHeaderRowData(
                        listOf(
                            MobileCardExtendedHeaderItem(
                                ExtendedHeaderItemType.DESCRIPTION,
                                description = MobileCardDescription(value = cardItem.text)
                            )
                        )
                    )

                    is DescriptionRowWithParams -> MobileCardExtendedHeaderRowData(
                        listOf(
                            MobileCardExtendedHeaderItem(
                                ExtendedHeaderItemType.DESCRIPTION,
                                description = MobileCardDescription(
                                    value = when (val param = cardItem.param) {
                                        is PluralParam -> pluralStringResource(id = R.plurals.requisition_items_count, param.count, param.count)
                                        is StringParam -> stringResource(id = R.string.card_description_with_param, param.text)
                                        else -> throw NoWhenBranchMatchedException()
                                    }
                                )
                            )
                        )
                    )

                    is TagRow -> MobileCardExtendedHeaderRowData(
                        listOf(
                            MobileCardExtendedHeaderItem(
                                ExtendedHeaderItemType.TAG,
                                tags = listOf(
                                    buildTag(cardItem.text, cardItem.tagColor).text
                                )
                            )
                        )
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        )

    // The whole card is a single tap target, and a tap passes the model's selectedItemData to the
    // caller's handler.
    return MobileCardData(
        mainHeader = headerData,
        extendedHeader = extendedHeaderData,
        interactions = MobileCardInteractionData(onCardClick = { onItemClicked(cardData.selectedItemData) })
    )
}

/**
 * Builds card data for every model and lays the cards out in a carousel grid at LARGE card width.
 */
@Composable
fun CardCarousel(data: List<CardUiModel>, carouselState: CarouselState, onItemClick: (ListItemIdentifier) -> Unit) {
    // buildCardData is composable, because it reads string resources and remembers painters, so
    // this mapping has to run during composition.
    val cardData = data.map { card ->
        buildCardData(
            card, onItemClick
        )
    }
    // The carousel sizes its cards from the window's size class; with no window there is nothing to draw.
    val windowSizeClass = com.sap.cloud.mobile.fiori.compose.common.getWindowInfo() ?: return
    // The window size class that the grid receives decides how the cards are laid out.
    mobileCardCarouselGrid(
            windowSizeClass,
            cardData,
            MobileCardWidth.LARGE
        )
}

/**
 * A section made of a header and a body, where the body depends on the state. The header's
 * view-all button shows the number of items and appears only when there are items to show.
 */
@Composable
fun Carousel(
    title: String,
    state: ListUiModel,
    onEmptyStateViewAll: () -> Unit,
    carouselState: CarouselState,
    errorData: ErrorStateData,
    emptyData: EmptyCardData,
    onItemClick: (ListItemIdentifier) -> Unit
) {
    // The column fills the width and centres its children horizontally, so the narrower loading,
    // error and empty cards sit in the middle.
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The count is 0 for any state other than ItemsState, and also when items is not a List.
        // For example, an ItemsState with 4 items gives 4, and the button reads view_all formatted
        // with 4.
        val count = ((state as? ItemsState<*>)?.items as? List<*>)?.size ?: 0
        // Both conditions are needed, because an ItemsState with an empty list still hides the
        // button.
        val buttonVisible = state is ItemsState<*> && count > 0
        // The button's text is only formatted when it is visible, and a click on it calls
        // onEmptyStateViewAll.
        SectionHeaderWithButton(
            title,
            buttonText = if (buttonVisible) stringResource(id = R.string.view_all, count) else "",
            buttonVisible = buttonVisible,
            onButtonClick = onEmptyStateViewAll,
        )
        // The idle and loading states, errors and item lists each get their own body; any other
        // state draws nothing under the header.
        when (state) {
            // The idle state shows the same spinner card as loading, so a section never appears
            // blank before its first fetch begins.
            IdleState -> LoadingCard()
            LoadingState -> LoadingCard()
            is ErrorState -> ErrorCard(data = errorData)
            is ItemsState<*> -> {
                // With zero items the empty card appears, and the count of 0 has already hidden
                // the header button.
                if (count == 0) {
                    EmptyCard(data = emptyData)
                } else {
                    // The cast is unchecked, so an ItemsState passed here must hold CardUiModel
                    // items; other element types fail only when a card reads them.
                    @Suppress("UNCHECKED_CAST")
                    CardCarousel(state.items as List<CardUiModel>, carouselState, onItemClick)
                }
            }
            else -> {}
        }
    }
}

/**
 * An illustrated message centred on the whole screen, with bottom padding from a dimension
 * resource and the empty-list illustration by default.
 */
@Composable
fun FullScreenEmpty(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .padding(bottom = dimensionResource(id = R.dimen.sarm_full_screen_bottom_padding)),
    headerText: String,
    detailsText: String,
    @DrawableRes illustration: Int = R.drawable.illustration_message_empty_list
) {
    // Centering in a box that fills the screen places the message in the middle of the available
    // area.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Size L marks this as the full-screen message, while the card-sized variants use M; the
        // width dimension keeps long text from spanning the whole screen.
        FioriTelmeNia(
            data = FioriTelmeNiaData(
                illustrationSize = IllustrationSize.L,
                headline = headerText,
                image = FioriImage(illustration),
                description = detailsText
            ),
            modifier = Modifier.width(dimensionResource(id = R.dimen.sarm_illustrated_message_width)),
        )
    }
}

/**
 * The card-sized empty message: full width with medium padding, the card illustration at size M,
 * and a title and description taken from the data.
 */
@Composable
fun EmptyCard(data: EmptyCardData) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.sarm_spacing_medium)),
        contentAlignment = Alignment.Center
    ) {
        FioriTelmeNia(
            data = FioriTelmeNiaData(
                illustrationSize = IllustrationSize.M,
                headline = data.title,
                image = FioriImage(R.drawable.illustration_message_card_empty_list),
                description = data.description
            ),
            modifier = Modifier.width(dimensionResource(id = R.dimen.sarm_illustrated_message_width))
        )
    }
}

/**
 * Like FullScreenEmpty, but with the error illustration by default and an optional button, whose
 * configuration and click handler are passed straight to the illustrated message.
 */
@Composable
fun FullScreenError(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .padding(bottom = dimensionResource(id = R.dimen.sarm_full_screen_bottom_padding)),
    headerText: String,
    detailsText: String,
    @DrawableRes illustration: Int = R.drawable.sarm_illustration_error,
    errorButtonData: ButtonConfig?,
    onButtonClick: (() -> Unit)? = null
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        FioriTelmeNia(
            data = FioriTelmeNiaData(
                illustrationSize = IllustrationSize.L,
                headline = headerText,
                image = FioriImage(illustration),
                description = detailsText,
                buttonContent = errorButtonData,
                buttonOnClick = onButtonClick
            ),
            modifier = Modifier.width(dimensionResource(id = R.dimen.sarm_illustrated_message_width))
        )
    }
}

/**
 * The card-sized error message. It always builds a button from the data's label and content
 * description, and a click on it calls the data's onErrorButtonClicked.
 */
@Composable
fun ErrorCard(data: ErrorStateData) {

    // The box is as wide as the message itself, with vertical padding only, so the card stays
    // centred within the carousel's column.
    Box(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.sarm_illustrated_message_width))
            .padding(vertical = dimensionResource(id = R.dimen.sarm_spacing_vertical)),
        contentAlignment = Alignment.Center
    ) {
        FioriTelmeNia(
            data = FioriTelmeNiaData(
                illustrationSize = IllustrationSize.M,
                headline = data.errorTitle,
                image = FioriImage(R.drawable.sarm_illustration_card_error),
                description = data.errorDescription,
                buttonContent = ButtonConfig(
                    label = data.errorButtonText,
                    contentDescription = data.errorButtonDescription
                ),
                buttonOnClick = { data.onErrorButtonClicked() }
            ),
            modifier = Modifier.width(dimensionResource(id = R.dimen.sarm_illustrated_message_width))
        )
    }
}

/**
 * A centred spinner that fills the screen, drawn in the theme's progress colour, with its size and
 * stroke width taken from dimension resources.
 */
@Composable
fun FullScreenLoading(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .padding(bottom = dimensionResource(id = R.dimen.sarm_full_screen_bottom_padding))
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The indicator has no progress value, so it spins without end until the caller stops
        // composing it.
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(id = R.dimen.sarm_full_screen_indicator_size)),
            color = FioriTheme.colors.v,
            strokeWidth = dimensionResource(id = R.dimen.sarm_indicator_stroke_width),
        )
    }
}

/**
 * Wraps content in a box that reacts to pull gestures; enabled set to false turns off the pull
 * gesture, but the content is still drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshLayout(pullRefreshState: PullRefreshState, enabled: Boolean, content: @Composable BoxScope.() -> Unit) {
    Box(
        Modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState, enabled = enabled)
    ) {
        // The content is drawn first, so the indicator that follows it draws on top of the
        // content.
        content()
        // The indicator is pinned to the top centre, and scale lets it grow as the user pulls.
        PullRefreshIndicator(
            false,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            scale = true
        )
    }
}

/**
 * A full-width row of fixed height with a centred spinner, used as a section's body while its
 * items load.
 */
@Composable
fun LoadingCard() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.sarm_loading_card_height))
            .padding(vertical = dimensionResource(id = R.dimen.sarm_loading_card_vertical_padding)),
        contentAlignment = Alignment.Center
    ) {
        // Unlike the full-screen and comment spinners, this one keeps the default stroke width.
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(id = R.dimen.sarm_loading_card_indicator_size)),
            color = FioriTheme.colors.v
        )
    }
}

/**
 * A circular avatar that shows the initials as text, on the translucent critical tint used by
 * YELLOW tags, with primary text colour for both the text and the border; tapping anywhere on it
 * calls onAvatarClicked.
 */
@Composable
fun AvatarActionIcon(initials: String, onAvatarClicked: () -> Unit) {
    FioriAvatar(
        FioriAvatarConstruct(
            avatars = listOf(FioriAvatarData(text = initials, shape = FioriAvatarShape.CIRCLE)),
            shape = FioriAvatarShape.CIRCLE
        ),
        modifier = Modifier.clickable { onAvatarClicked() },
        colors = defaultAvatarColors(
            backgroundColor = FioriTheme.colors.o0,
            textColor = FioriTheme.colors.x0,
            borderColor = FioriTheme.colors.x0
        )
    )
}

/**
 * A clickable object cell for one comment. It shows the author's initials in a circle, the author
 * as the headline, the persona as a status label, the comment text as the description and the
 * creation time as the footnote.
 */
@Composable
fun CommentItem(comment: CommentData, onCommentClicked: () -> Unit) {
    FioriObjectCell(
        cellData = FioriObjectCellData(
            cellClickable = true,
            avatar = FioriAvatarConstruct(
                avatars = listOf(
                    FioriAvatarData(
                        text = comment.initials,
                        shape = FioriAvatarShape.CIRCLE
                    )
                ),
                backgroundColor = FioriTheme.colors.s,
                borderColor = FioriTheme.colors.A0,
                shape = FioriAvatarShape.CIRCLE
            ),
            headline = comment.createdBy,
            statusInfo = StatusInfoLabelData(listOf(MobileCardLabel(comment.persona))),
            tags = buildList {
                // The tag list stays empty unless the comment is marked supplier-relevant, in
                // which case it holds a single blue tag.
                if (comment.isSupplierRelevant)
                    add(
                        buildTag(
                            stringResource(R.string.supplier_relevant_tag),
                            TagColor.BLUE
                        )
                    )
            },
            description = comment.comment,
            footnote = comment.createdAt
        ),
        dimensions = dimensions(),
        onClick = { onCommentClicked() }
    )
}

/**
 * The cell shown when there are no comments: a no-comment icon inside a circular bordered avatar
 * and the no-comment headline. It is given no click handler.
 */
@Composable
fun NoCommentItem() {
    FioriObjectCell(
        cellData = FioriObjectCellData(
            avatar = FioriAvatarConstruct(
                avatars = listOf(
                    FioriAvatarData(
                        icon = FioriIcon(R.drawable.sarm_ic_no_comment),
                        size = dimensionResource(id = R.dimen.sarm_no_comment_icon_size)
                    )
                ),
                size = dimensionResource(id = R.dimen.sarm_no_comment_avatar_size),
                borderColor = FioriTheme.colors.A0,
                shape = FioriAvatarShape.CIRCLE
            ),
            headline = stringResource(id = R.string.no_comment)
        ),
        dimensions = dimensions()
    )
}

/**
 * Fills the object header from the screen's data. The avatar, status and labels are optional and
 * stay null when absent, while the description is always resolved through resolveText.
 */
@Composable
fun ObjectHeader(data: ObjectHeaderData) {
    FioriObjectHeader(
        header = ObjectHeaderPageData(
            title = data.title,
            avatarData = data.thumbnailImage?.let { createFioriAvatarData(image = it) },
            subtitle = data.subtitle,
            tags = data.tags.map { tag ->
                buildTag(tag.tagText, tag.tagColor)
            },
            status = data.status?.let {
                // A status is present only when data.status is non-null, and its label text is
                // resolved through resolveText, like the description.
                ObjectHeaderStatus(
                    label = resolveText(it)
                )
            },
            labelItems = data.labels?.map { label -> LabelItemData(label) },
            description = resolveText(data.description)
        ),
        labelStyle = FioriObjectHeaderDefaults.textStyles(),
    )
}

/**
 * A fixed-height spinner row used while comments load, with the same stroke width as the
 * full-screen spinner.
 */
@Composable
fun CommentLoadingProgress() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.sarm_comment_loading_height)),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(dimensionResource(id = R.dimen.sarm_comment_loading_indicator_size)),
            color = FioriTheme.colors.v,
            strokeWidth = dimensionResource(id = R.dimen.sarm_indicator_stroke_width),
        )
    }
}

/**
 * A key-value cell whose value is drawn in the theme's body text style, recoloured to the positive
 * colour; the key comes from a string resource and the value is plain text.
 */
@Composable
fun GreenFioriKeyValueCell(attributeName: ResourceText, attributeValue: PlainTextResource) {
    FioriKeyValueCell(
        content = KeyValueCellContent(
            key = resolveText(attributeName),
            value = resolveText(attributeValue),
        ),
        textStyleState = FioriKeyValueCellDefaults.textStyles(
            valueTextStyle = FioriTheme.colors.l1.copy(color = FioriTheme.colors.M)
        ),
    )
}

/**
 * This function takes no arguments, so the call inside it resolves to the Material 3 Divider.
 * Adding parameters here that match that call would make it call itself.
 */
@Composable
fun Divider(){
    // The height is set first and the vertical padding is applied inside it, so the padding takes
    // away from the line's space rather than adding to the overall height.
    Divider(
        modifier = Modifier
            .height(dimensionResource(id = R.dimen.sarm_divider_height))
            .padding(
                top = dimensionResource(id = R.dimen.sarm_divider_top_padding),
                bottom = dimensionResource(id = R.dimen.sarm_divider_bottom_padding)
            ),
        color = FioriTheme.colors.D
    )
}

/**
 * A section title with an optional text button. When the button is hidden, its label is emptied
 * and a click on it is ignored.
 */
@Composable
fun SectionHeaderWithButton(
    sectionText: String,
    buttonText: String,
    buttonVisible: Boolean,
    onButtonClick: () -> Unit,
) {
    // An empty label is what hides the button text when buttonVisible is false.
    val buttonData = ButtonConfig(label = if (buttonVisible) buttonText else "")
    val textStyles = FioriHeaderDefaults.textStyles(false)
    // The default button colours follow the system dark theme, and only their later entries are
    // reused in the colours below.
    val defaultButtonColors = FioriHeaderDefaults.buttonColors(isSystemInDarkTheme())
    // Default button colors with the first two colors taken from the theme
    val buttonColors = FioriButtonColors(
        FioriTheme.colors.c,
        FioriTheme.colors.q,
        defaultButtonColors.textButtonColor,
        defaultButtonColors.iconButtonColors,
        defaultButtonColors.rememberDisabledColor().value
    )
    // The guard in buttonAction means a hidden button never calls onButtonClick, even if the
    // header still sends a click.
    FioriHeader(
        title = sectionText,
        buttonData = buttonData,
        buttonAction = { if (buttonVisible) onButtonClick() },
        buttonColors = buttonColors,
        textStyles = textStyles,
    )
}

/**
 * Draws a single Text with the given style and modifier.
 */
@Composable
fun SimpleText(text: String, style: TextStyle, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = style
    )
}

// The parameter kinds of a card's description row, and the text kinds that resolveText reads.
private typealias PluralParam = PluralWithOneParam
/**
 * These aliases let buildCardData and resolveText name the parameter and text kinds under shorter
 * local names.
 */
private typealias StringParam = PlainTextResource
private typealias TextSource = TextResource

// The theme colours and styles that these components read, under their short names: tag pairs
// (background to text), avatar and border colours, the progress spinner, section header button,
// divider and the highlighted key-value text.
private val ColorAttributes.o0: Color get() = criticalLabel.copy(alpha = 0.16f)
/**
 * x0 and t0 both give the primary text colour; they are kept apart because they are used in
 * different places.
 */
private val ColorAttributes.x0: Color get() = primaryTextColor
private val ColorAttributes.r0: Color get() = positiveColor.copy(alpha = 0.16f)
private val ColorAttributes.A0: Color get() = borderColor
private val ColorAttributes.k0: Color get() = positiveColor.copy(alpha = 0.28f)
private val ColorAttributes.t0: Color get() = primaryTextColor
/**
 * BLUE tags pair this 16% tint of the primary colour with the full primary colour from z0 for
 * their text.
 */
private val ColorAttributes.q0: Color get() = primaryColor.copy(alpha = 0.16f)
private val ColorAttributes.z0: Color get() = primaryColor
private val ColorAttributes.s: Color get() = groupBackground
private val ColorAttributes.v: Color get() = progressIndicatorColor
/**
 * The section header button's first colour is transparent.
 */
private val ColorAttributes.c: Color get() = Color.Transparent
/**
 * s and q both give the group background colour, for the comment avatar and the section header
 * button respectively.
 */
private val ColorAttributes.q: Color get() = groupBackground
private val ColorAttributes.D: Color get() = dividerColor
private val ColorAttributes.M: Color get() = positiveColor
private val ColorAttributes.l1: TextStyle get() = bodyTextStyle

/** The settings screen's bar ([SettingsScreenTopBar]): its title and a back arrow that pops the back stack. */
@Composable
fun TopBar(navHostController: NavHostController, configuration: FioriTopAppBarConfiguration, scaffoldState: FioriScaffoldState) =
    SettingsScreenTopBar(configuration, rememberUpdatedState(scaffoldState), navHostController)()

// The other forms in which the screens call these components: a null modifier takes the default.
@Composable
fun TopAppBar(title: String, toolbarState: FioriToolbarState, toolbarConfiguration: FioriTopAppBarConfiguration, @DrawableRes navigationIcon: Int, onNavigation: () -> Unit) =
    TopAppBar(title, null, toolbarState, toolbarConfiguration, navigationIcon, onNavigation)

/** A null [appBarState] is the default bar (small, title at the start). */
@Composable
@JvmName("TopAppBarOrDefault")
fun TopAppBar(title: String, toolbarState: FioriToolbarState, appBarState: FioriTopAppBarConfiguration?, @DrawableRes firstNavigationIcon: Int, onNavigation: () -> Unit) =
    TopAppBar(title, null, toolbarState, appBarState ?: FioriTopAppBarConfiguration(), firstNavigationIcon, onNavigation)

/**
 * Takes the same values as the main SimpleText in a different order: text, then modifier, then
 * style.
 */
@Composable
fun SimpleText(text: String, textModifier: Modifier, textStyle: TextStyle) = SimpleText(text, textStyle, textModifier)

/**
 * A null modifier falls back to the default one, which fills the screen and adds bottom padding;
 * any other modifier replaces that default entirely.
 */
@Composable
fun FullScreenEmpty(modifier: Modifier?, headline: String, subhead: String) =
    if (modifier == null) FullScreenEmpty(headerText = headline, detailsText = subhead)
    else FullScreenEmpty(modifier, headline, subhead)

/**
 * The names are swapped here: message becomes the headline and detailMessage the details text, and
 * a null imageResId gives the empty-list illustration.
 */
@Composable
fun FullScreenEmpty(detailMessage: String, message: String, @DrawableRes imageResId: Int?) =
    FullScreenEmpty(headerText = message, detailsText = detailMessage, illustration = imageResId ?: R.drawable.illustration_message_empty_list)

/**
 * textButton is shown as the details text under the headline, not as the button's label.
 */
@Composable
fun FullScreenError(message: String, textButton: String, buttonConfig: ButtonConfig?, onButtonClick: () -> Unit) =
    FullScreenError(headerText = message, detailsText = textButton, errorButtonData = buttonConfig, onButtonClick = onButtonClick)

/**
 * The JvmName keeps this from clashing on the JVM with the overload above, which differs only in
 * whether the config is nullable. A non-null config selects this overload.
 */
@JvmName("FullScreenErrorWithHeadline")
@Composable
fun FullScreenError(headline: String, subhead: String, buttonConfig: ButtonConfig, onClick: () -> Unit) =
    FullScreenError(headerText = headline, detailsText = subhead, errorButtonData = buttonConfig, onButtonClick = onClick)

/**
 * A null modifier keeps the default full-screen modifier.
 */
@Composable
fun FullScreenLoading(modifier: Modifier?) = if (modifier == null) FullScreenLoading() else FullScreenLoading(modifier)

@Composable
fun LoadingCard(modifier: Modifier?) = LoadingCard()

/** [FullScreenError] under the line-item details screen's names. */
@Composable
fun ErrorView(title: String, message: String, button: ButtonConfig, onClick: () -> Unit) =
    FullScreenError(headerText = title, detailsText = message, errorButtonData = button, onButtonClick = onClick)

/** The profile screen's bar ([ProfileScreenTopAppBarContent]): its title and a close icon that pops the back stack. */
@Composable
fun ScreenTopBar(
    navHostController: NavHostController,
    topAppBarConfiguration: FioriTopAppBarConfiguration,
    scaffoldState: androidx.compose.runtime.State<FioriScaffoldState>
) {
    // The trailing call runs what ProfileScreenTopAppBarContent returns, which is what actually
    // draws the bar.
    ProfileScreenTopAppBarContent(topAppBarConfiguration, scaffoldState, navHostController)()
}

/** A thin bar that runs while a list refreshes. */
@Composable
fun LinearIndeterminateProgressBar(modifier: Modifier = Modifier) {
    // With no progress value the bar animates without end, drawn in the same theme progress colour
    // as the spinners.
    androidx.compose.material3.LinearProgressIndicator(modifier = modifier, color = FioriTheme.colors.v)
}

/** [MainToolbar] with the user's initials: a tap on them opens the profile ([onSettingsMenuItemClick]). */
@Composable
fun MainToolbarWithAvatar(
    title: String,
    topAppBarConfiguration: FioriTopAppBarConfiguration,
    toolbarState: FioriToolbarState,
    avatarEntityText: String,
    onSettingsMenuItemClick: () -> Unit,
) = MainToolbar(title, topAppBarConfiguration, toolbarState, avatarEntityText, onSettingsMenuItemClick)

/** [PullToRefreshLayout] under the home screen's names: a pull refreshes only while [refreshing] allows it. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullRefreshContent(pullRefreshState: PullRefreshState, refreshing: Boolean, refreshIndicator: @Composable BoxScope.() -> Unit) =
    PullToRefreshLayout(pullRefreshState, refreshing, refreshIndicator)
