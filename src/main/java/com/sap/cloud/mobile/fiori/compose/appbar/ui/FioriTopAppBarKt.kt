/*
 * Builds a Compose top app bar: a fixed-height row with a leading icon or image, a title and a
 * trailing area of text buttons with an overflow menu, optionally followed by an extended row
 * holding a large title or caller content. The public FioriTopAppBar overloads all funnel into
 * FioriTopAppBarInternal, which writes colour, type, height limits and title text and style into
 * the shared FioriToolbarState while composing. FioriToolbar hosts the result in a Layout driven
 * by that same state. Measured widths are stored in remembered state and feed the next pass, where
 * getActionSlotCount and calculateLayoutWidths turn them into trailing, title and button widths.
 */
package com.sap.cloud.mobile.fiori.compose.appbar.ui

import android.util.Log
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import button.FioriButtonContent
import com.sap.cloud.mobile.fiori.compose.appbar.model.FioriTopAppBarModel
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.model.SymbolShape
import com.sap.cloud.mobile.fiori.compose.appbar.model.TopAppBarAction
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonFontStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.buttonLabelTextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.buttonTooltipTextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.textButtonStyles
import com.sap.cloud.mobile.fiori.compose.common.buttonGap
import com.sap.cloud.mobile.fiori.compose.common.isCompact
import com.sap.cloud.mobile.fiori.compose.theme.fioriColorScheme
import com.sap.cloud.mobile.fiori.compose.theme.isHighContrastTheme

/**
 * Composition local holding an optional menu item width. It reads null wherever no provider
 * encloses the caller, and because it is static, providing a new value recomposes the whole
 * provided subtree rather than only its readers.
 */
val LocalMenuItemWidth: ProvidableCompositionLocal<Dp?> = staticCompositionLocalOf { null }

/**
 * Used in this file both as the floor of the computed toolbar height and as the fixed height of
 * the column that holds the top row.
 */
val MinLeadingWidth = 64.dp
/**
 * Used as the floor for the height of the large-title row shown beneath the top row when the
 * configured type is not SMALL.
 */
val MinTitleWidth = 88.dp

/**
 * Returns how many action slots the trailing area of the top app bar may use.
 */
@Composable
fun getActionSlotCount(actions: Array<out TopAppBarAction>): Int {
    // Slots are units of trailing width, each worth one icon size plus a gap. The action loop in
    // FioriTopAppBarInternal spends two per text button and one on the overflow icon. No actions
    // need no slots, and a compact window gets three whatever the count.
    if (actions.isEmpty()) return 0
    if (isCompact()) return 3
    return when (actions.size) {
        // Non-compact budgets: one or two actions get four slots, room for two buttons. Three
        // actions get five, room for two buttons plus the overflow icon.
        1, 2 -> 4
        3 -> 5
        else -> when {
            // With four or more actions, take(3) yields three elements and take(2) yields two, so
            // this inner when evaluates to 5, the same budget as three actions.
            actions.take(3).count() == 1 -> 3
            actions.take(2).count() == 2 -> 5
            else -> 4
        }
    }
}

/**
 * Hosts the app bar content inside a Surface and measures it with a ToolbarMeasurePolicy
 * remembered per state instance, so a new state object gets a fresh policy.
 */
@Composable
fun FioriToolbar(
    toolbarState: FioriToolbarState,
    content: @Composable () -> Unit,
) {
    // One elevation value serves as the bottom padding and, when the state asks for a shadow, as
    // the Surface's shadow elevation. High-contrast themes read a separate composition local for
    // it.
    val bottomPadding = if (isHighContrastTheme()) {
        LocalToolbarHighContrastElevation.current
    } else {
        LocalToolbarElevation.current
    }

    // The background is applied before the padding, so the padded strip below the bar is also
    // painted in the container colour that FioriTopAppBarInternal wrote into the state.
    Surface(
        modifier = Modifier.background(toolbarState.containerColor.value, RectangleShape)
            .padding(bottom = bottomPadding)
            .wrapContentSize(),
        shadowElevation = if (toolbarState.shadowVisible) bottomPadding else 0.dp,
    ) {
        // The bar's rows are the toolbar's primary and extended parts, which the state measures
        // and moves while the content scrolls.
        Layout(content = content, measurePolicy = remember(toolbarState) { ToolbarMeasurePolicy(toolbarState) })
    }
}

/**
 * Composable function which displays a configurable [FioriTopAppBar]
 *
 * A [FioriTopAppBar] is comprised of many common components, most significantly the [title] and
 * [actions] (trailing icons).
 * A [FioriTopAppBar] displays the [title] and [actions] at the appropriate place depending on
 * the window size.
 *
 * @param modifier - [modifier] to provide modification to the [FioriTopAppBar] component
 * @param toolbarState - [FioriToolbarState]  which defines and updates different [FioriToolbarState] instances.
 * @param configuration - [FioriTopAppBarConfiguration] to be applied to the toolbar.
 * @param leadingAction - [LeadingAction] that is placed before the title
 * @param title - [FioriTopAppBarModel] a representation of the title. It is an Optional parameter.
 * @param colors - [FioriTopAppBarColors] defines the colors that can be customized for the  app bar.
 * @param typography - [ToolbarTextStyles] defines the text styles of the title texts.
 * @param actions - [actions] to display right most of the [FioriTopAppBar]
 * @param content - Optional [content].
 */
@ExperimentalMaterial3Api
@Composable
fun FioriTopAppBar(
    modifier: Modifier = Modifier,
    toolbarState: FioriToolbarState,
    configuration: FioriTopAppBarConfiguration = FioriTopAppBarConfiguration(),
    leadingAction: LeadingAction,
    title: FioriTopAppBarModel = FioriTopAppBarModel(),
    colors: FioriTopAppBarColors = FioriTopAppBarDefaults.colors(),
    typography: ToolbarTextStyles = FioriTopAppBarDefaults.titleTextStyle(),
    vararg actions: TopAppBarAction,
    content: (@Composable () -> Unit)? = null,
) {
    // Spreading the vararg into arrayOf builds a fresh Array<TopAppBarAction>. That is the
    // invariant array type the internal function takes, whereas the vararg parameter is an
    // Array<out TopAppBarAction>.
    FioriTopAppBarInternal(
        modifier, toolbarState, configuration, leadingAction, title, colors, typography,
        actions = arrayOf(*actions),
        content = content
    )
}

/**
 * Composable function which displays a configurable [FioriTopAppBar] with the added
 * ability to specify custom composables
 *
 * A [FioriTopAppBar] is comprised of many common components, most significantly the [title] and
 * the trailing content.
 * A [FioriTopAppBar] displays the [title] and the trailing content at the appropriate place depending on
 * the window size.
 *
 * @param modifier - [modifier] to provide modification to the [FioriTopAppBar] component
 * @param toolbarState - [FioriToolbarState]  which defines and updates different [FioriToolbarState] instances.
 * @param configuration - [FioriTopAppBarConfiguration] to be applied to the toolbar.
 * @param leadingAction - [LeadingAction] that is placed before the title
 * @param title - [FioriTopAppBarModel] a representation of the title.
 * @param content - [content] displayed in place of the trailing actions.
 */
@ExperimentalMaterial3Api
@Composable
fun FioriTopAppBar(
    modifier: Modifier = Modifier,
    toolbarState: FioriToolbarState,
    configuration: FioriTopAppBarConfiguration = FioriTopAppBarConfiguration(),
    leadingAction: LeadingAction, title: FioriTopAppBarModel, content: @Composable RowScope.() -> Unit,
) {
    // Arguments are passed by position: the RowScope content becomes the trailing content, the
    // action array is empty and the extended content is null. As a result, no fading animation is
    // requested and the action loop is skipped.
    FioriTopAppBarInternal(
        modifier, toolbarState, configuration, leadingAction, title, FioriTopAppBarDefaults.colors(),
        FioriTopAppBarDefaults.titleTextStyle(), content, arrayOf(), null
    )
}

/**
 * Composable function which displays a [FioriTopAppBar] given a list of [TopAppBarAction]s
 *
 * @param toolbarState - [FioriToolbarState]  which defines and updates different [FioriToolbarState] instances.
 * @param leadingAction - [LeadingAction] that is placed before the title
 * @param title - [FioriTopAppBarModel] a representation of the title.
 * @param actionList - List of [TopAppBarAction].
 */
@ExperimentalMaterial3Api
@Composable
fun FioriTopAppBar(
    toolbarState: FioriToolbarState,
    leadingAction: LeadingAction,
    title: FioriTopAppBarModel, actionList: List<TopAppBarAction>,
) {
    // Fills in default colours, typography and configuration, then forwards to the vararg
    // overload, so this path never supplies extended content.
    val defaultColors = FioriTopAppBarDefaults.colors()
    val typography = FioriTopAppBarDefaults.titleTextStyle()
    val array = actionList.toTypedArray<TopAppBarAction>()
    FioriTopAppBar(
        Modifier, toolbarState, FioriTopAppBarConfiguration(), leadingAction, title, defaultColors, typography, *array
    )
}

/**
 * Emits up to two sibling layouts into the caller's layout: the fixed-height top Box and, when the
 * configured type is not SMALL, a row for extended content or the large title. It also mutates
 * toolbarState during composition, setting colour, type, decay spec and title text and style, so
 * the state reflects this bar's latest composition. The scrollBehavior parameter is the
 * configuration and supplies both the configured type and the title alignment.
 */
@ExperimentalMaterial3Api
@Composable
internal fun FioriTopAppBarInternal(
    modifier: Modifier,
    toolbarState: FioriToolbarState,
    scrollBehavior: FioriTopAppBarConfiguration,
    leading: LeadingAction,
    title: FioriTopAppBarModel,
    colors: FioriTopAppBarColors,
    typography: ToolbarTextStyles,
    trailingContent: (@Composable RowScope.() -> Unit)? = null,
    actions: Array<TopAppBarAction>,
    content: (@Composable () -> Unit)?,
) {
    // Five focus requesters, remembered once. Entry 0 belongs to the leading icon button and later
    // entries to the trailing buttons and the overflow icon, so keyboard focus moves leading, then
    // buttons, then overflow.
    val (leadingFocusRequester, firstActionFocusRequester, secondActionFocusRequester,
        thirdActionFocusRequester, fourthActionFocusRequester) = remember { FocusRequester.createRefs() }

    // Supplying extended content switches the state to its fading animation. The call repeats on
    // every composition while content is present.
    if (content != null) {
        toolbarState.setFadingAnimation()
    }
    // Written on each composition so that FioriToolbar's Surface background follows colour
    // changes.
    toolbarState.setContainerColor(colors.containerColor().value)
    toolbarState.configuredType = scrollBehavior.type

    val localDensity = LocalDensity.current
    val titlePadding = 5.dp
    // The toolbar is at least as high as the title and subtitle texts
    val toolbarHeight = with(localDensity) {
        // Font sizes are converted from sp to dp, so the height grows with font scale. For
        // example, at font scale 1 a 20sp title and a 14sp subtitle give 20 + 14 + 5 = 39dp, which
        // is below the 64dp floor, so the bar is 64dp tall.
        val titleHeight = typography.titleTextStyle().value.fontSize.toDp()
        val subtitleHeight = if (title.subtitle != null) {
            typography.subtitleTextStyle().value.fontSize.toDp()
        } else {
            0.dp
        }
        maxOf(MinLeadingWidth, titleHeight + subtitleHeight + titlePadding)
    }
    val largeTitleHeight = with(LocalDensity.current) {
        // The large-title row follows the same rule: a 34sp large title gives 39dp, so the 88dp
        // floor applies.
        maxOf(MinTitleWidth, typography.largeTitleTextStyle().value.fontSize.toDp() + titlePadding)
    }

    // A limit of 0 means it has not been set yet. The effect runs after this composition, and
    // copies the limit to the initial limit once it has set it.
    if (toolbarState.heightOffsetLimit == 0f) {
        val currentDensity = LocalDensity.current
        // The limit is the toolbar height in pixels, negated: a 64dp bar at density 2.5 gives
        // -160f. Because the effect is keyed on the state, it does not relaunch for the same state
        // while this branch stays in composition.
        LaunchedEffect(toolbarState) {
            toolbarState.heightOffsetLimit = -with(currentDensity) { toolbarHeight.toPx() }
            toolbarState.initialHeightOffsetLimit = toolbarState.heightOffsetLimit
        }
    }
    // Rebuilt on every composition from the current density, so a density change takes effect at
    // the next recomposition.
    toolbarState.decayAnimationSpec = SplineBasedFloatDecayAnimationSpec(LocalDensity.current)

    // Measured width of the in-row title row, fed back by its positioning callback; 240dp serves
    // until the first measurement. When the title is centered that row has no children and
    // measures zero.
    var titleWidth = remember { mutableStateOf(240.dp) }
    val gap = buttonGap()
    // Measured width of the centered title overlay; 200dp serves until it is first measured.
    var centeredTitleWidth = remember { mutableStateOf(200.dp) }
    val iconSize = 24.dp
    val density = LocalDensity.current.density
    // Root position that the Box and each title Text report as they are positioned; whichever
    // callback fires last wins.
    val titleOffset = remember { mutableStateOf(Offset.Zero) }
    // Starts at the icon size. The image branch overwrites it with the measured image width, and
    // the icon branch resets it to 24dp.
    var leadingElementWidth by remember { mutableStateOf(iconSize) }
    // Zero until the top row is first positioned, so the first composition computes a negative
    // trailing width and falls back to the minimum trailing width.
    var scaffoldWidth by remember { mutableStateOf(0.dp) }

    // The container colour is drawn fully opaque here even when the state's colour carries alpha,
    // and the Box height is the computed toolbarHeight.
    val boxModifier: Modifier = modifier
        .background(colors.containerColor().value.copy(alpha = 1f))
        .fillMaxWidth()
        .height(toolbarHeight)
        .onGloballyPositioned(remember {
            { coordinates: LayoutCoordinates -> titleOffset.value = coordinates.positionInRoot() }
        })
        .semantics { isTraversalGroup = true }

    // Horizontal room used before the title: one gap when the leading element measures zero,
    // otherwise a gap on each side of it. With an 8dp gap and a 24dp icon this is 40dp.
    val leadingSpace = if (leadingElementWidth == 0.dp) gap else 2 * gap + leadingElementWidth

    val quotaConsumption = getActionSlotCount(actions)
    Log.d("TopBar", "quota consumption is $quotaConsumption")
    // Each slot is one icon plus one gap, less the final gap. For example, three slots with an 8dp
    // gap give 3 × 32 − 8 = 88dp. With no actions the slot count is 0 and the result is −gap.
    val minTrailingWidth: Dp = quotaConsumption * (iconSize + gap) - gap
    Log.d("TopBar", "minTrailingWidth is $minTrailingWidth")

    // Recomputed only when a measured width changes. Centered: half of what the centered title
    // leaves, minus two gaps, e.g. (400 − 200) / 2 − 16 = 84dp. Start-aligned: what the leading
    // space, title and two gaps leave, e.g. 400 − 40 − 240 − 16 = 104dp.
    var trailingRowWidth = remember(scaffoldWidth, titleWidth.value, centeredTitleWidth.value, leadingElementWidth) {
        if (scrollBehavior.titleAlignment == TitleAlignment.CENTERED && toolbarState.type != TopAppBarType.LARGE) {
            (scaffoldWidth - centeredTitleWidth.value) / 2 - 2 * gap
        } else {
            scaffoldWidth - leadingSpace - titleWidth.value - 2 * gap
        }
    }
    // The clamp changes only this composition's local value, not the remembered one. With the
    // numbers above, 84dp is raised to the 88dp minimum while 104dp is kept.
    if (trailingRowWidth < minTrailingWidth) {
        trailingRowWidth = minTrailingWidth
    }
    Log.d("TopBar", "leadingElement width is $leadingElementWidth")
    Log.d("TopBar", "titleWidth is ${titleWidth.value}")
    Log.d("TopBar", "centeredTitleWidth is ${centeredTitleWidth.value}")
    Log.d("TopBar", "trailingRowWidth is $trailingRowWidth")

    val isCompact = isCompact()
    // Both branches end in calculateLayoutWidths: the first value caps the title texts and the
    // second caps each text button. The two helpers take their arguments in different orders.
    val (titleMaxWidth, textButtonWidth) =
        if (scrollBehavior.titleAlignment == TitleAlignment.CENTERED && toolbarState.type != TopAppBarType.LARGE) {
            calculateCenteredLayout(
                scaffoldWidth, gap, leadingElementWidth, iconSize, trailingRowWidth, minTrailingWidth, isCompact,
                actions
            )
        } else {
            calculateStartLayout(
                scaffoldWidth, leadingElementWidth, trailingRowWidth, minTrailingWidth, gap, iconSize, isCompact,
                actions
            )
        }
    Log.d("TopBar", "text button width is $textButtonWidth")

    val subtitle = title.subtitle
    Box(modifier = boxModifier) {
        // Each nested container is marked as a traversal group, so accessibility traversal
        // finishes one region before moving to the next.
        Column(Modifier.fillMaxSize().semantics { isTraversalGroup = true }) {
            Column(
                Modifier.fillMaxWidth().height(MinLeadingWidth).semantics { isTraversalGroup = true }
            ) {
                Row(Modifier.fillMaxSize().semantics { isTraversalGroup = true }) {
                    // This row's pixel width, divided by density, becomes scaffoldWidth. The
                    // callback is remembered per density, so it is only recreated when the density
                    // changes.
                    Row(
                        Modifier.height(toolbarHeight).fillMaxWidth()
                            .onGloballyPositioned(remember(density) {
                                { coordinates: LayoutCoordinates ->
                                    scaffoldWidth = (coordinates.size.width / density).dp
                                }
                            })
                            .semantics { isTraversalGroup = true }
                    ) {
                        Spacer(Modifier.width(gap))
                        val icon = leading.icon
                        if (icon.image != null) {
                            // The shape is chosen by ordinal: 0 is a circle, 1 has 2dp rounded
                            // corners and 2 has square corners; any other ordinal throws.
                            val shape = when (icon.shape.ordinal) {
                                0 -> CircleShape
                                1 -> RoundedCornerShape(2.dp)
                                2 -> RoundedCornerShape(0.dp)
                                else -> throw NoWhenBranchMatchedException()
                            }
                            // The image is 24dp tall and at most 112dp wide. Its measured width
                            // drives leadingSpace and so the trailing and title widths on the next
                            // pass. It is clickable but is not tied to the focus requesters.
                            Image(
                                painter = icon.painter(),
                                contentDescription = leading.contentDescription,
                                modifier = Modifier.height(iconSize).widthIn(max = 112.dp)
                                    .clip(shape)
                                    .onGloballyPositioned(remember(density) {
                                        { coordinates: LayoutCoordinates ->
                                            leadingElementWidth = (coordinates.size.width / density).dp
                                        }
                                    })
                                    .align(Alignment.CenterVertically)
                                    .clickable(enabled = true, onClick = leading.onClick),
                            )
                        } else {
                            // Runs once each time this branch enters composition, restoring the
                            // 24dp width that an image may have replaced.
                            LaunchedEffect(Unit) {
                                leadingElementWidth = 24.dp
                            }
                            // The icon variant joins the focus chain: from here, next focus goes
                            // to the first trailing action, but only when there are actions.
                            LocalIconButton(
                                onClick = { leading.onClick() },
                                modifier = Modifier.align(Alignment.CenterVertically).size(iconSize)
                                    .focusRequester(leadingFocusRequester)
                                    .focusProperties {
                                        if (actions.isNotEmpty()) next = firstActionFocusRequester
                                    }
                                    .semantics { isTraversalGroup = true },
                                enabled = true,
                            ) {
                                Icon(
                                    painter = leading.icon.painter(),
                                    contentDescription = leading.contentDescription,
                                    tint = colors.titleColor().value,
                                )
                            }
                        }
                        Spacer(Modifier.width(gap))
                        // Wraps its content, so the width it reports is that of the title column,
                        // or zero when the title is drawn as the centered overlay instead.
                        Row(
                            Modifier.wrapContentWidth()
                                .onGloballyPositioned { coordinates ->
                                    titleWidth.value = (coordinates.size.width / density).dp
                                }
                                .fillMaxHeight()
                        ) {
                            // Start-aligned titles, and every bar whose state type is LARGE, place
                            // the title here in the row flow; centered bars of other types leave
                            // this row empty.
                            if (scrollBehavior.titleAlignment == TitleAlignment.START_ALIGNED ||
                                toolbarState.type == TopAppBarType.LARGE
                            ) {
                                Column(
                                    Modifier.wrapContentHeight().wrapContentWidth().align(Alignment.CenterVertically)
                                ) {
                                    // Fully opaque for a SMALL configuration. Otherwise the alpha
                                    // is the negated collapsed fraction floored at 0, so a
                                    // fraction of −0.4 gives 0.4 and any fraction of 0 or above
                                    // hides this title.
                                    var titleAlpha = if (scrollBehavior.type == TopAppBarType.SMALL) {
                                        1f
                                    } else {
                                        (-toolbarState.collapsedFraction).coerceAtLeast(0f)
                                    }
                                    // During the linear moving animation, the in-row title is
                                    // hidden completely for any state type other than SMALL.
                                    if (toolbarState.getAnimationType() == AnimationType.LINEAR_MOVING &&
                                        toolbarState.type != TopAppBarType.SMALL
                                    ) {
                                        titleAlpha = 0f
                                    }
                                    // The subtitle stays fully visible when the fraction is
                                    // exactly −1 or the state type is SMALL; otherwise it fades
                                    // together with the title.
                                    val subtitleAlpha = if (toolbarState.collapsedFraction == -1f ||
                                        toolbarState.type == TopAppBarType.SMALL
                                    ) 1f else titleAlpha

                                    // Focusable only while visible. Its semantics are replaced by
                                    // the title text marked as a heading, so screen readers
                                    // announce the title once.
                                    Text(
                                        text = title.title,
                                        modifier = Modifier.widthIn(max = titleMaxWidth).wrapContentWidth()
                                            .onGloballyPositioned { coordinates ->
                                                titleOffset.value = coordinates.positionInRoot()
                                            }
                                            .focusable(enabled = titleAlpha != 0f)
                                            .clearAndSetSemantics {
                                                contentDescription = title.title
                                                heading()
                                            },
                                        color = colors.titleColor().value.copy(alpha = titleAlpha),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = typography.titleTextStyle().value,
                                    )
                                    // The title text, tint, font size and style are written into
                                    // the shared state during composition, so the state holds
                                    // whatever this bar last rendered.
                                    toolbarState.title.value = title.title
                                    toolbarState.tint.value = colors.titleColor().value
                                    toolbarState.titleFontSize = typography.titleTextStyle().value.fontSize
                                    toolbarState.titleStyle.value = typography.titleTextStyle().value
                                    if (subtitle != null) {
                                        // Uses the same width cap and focus rule as the title, but
                                        // its semantics carry only the subtitle text, without the
                                        // heading mark.
                                        Text(
                                            text = subtitle,
                                            modifier = Modifier.widthIn(max = titleMaxWidth).wrapContentWidth()
                                                .focusable(enabled = subtitleAlpha != 0f)
                                                .clearAndSetSemantics { contentDescription = subtitle },
                                            color = rememberUpdatedState(colors.subtitleColor).value
                                                .copy(alpha = subtitleAlpha),
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1,
                                            style = typography.subtitleTextStyle().value,
                                        )
                                    }
                                }
                            }
                        }
                        // For start-aligned bars whose state type is not LARGE, a single gap
                        // separates the title from the trailing row.
                        if (scrollBehavior.titleAlignment == TitleAlignment.START_ALIGNED &&
                            toolbarState.type != TopAppBarType.LARGE
                        ) {
                            Spacer(Modifier.width(gap))
                        }
                        if (scrollBehavior.titleAlignment == TitleAlignment.CENTERED ||
                            toolbarState.type == TopAppBarType.LARGE
                        ) {
                            // Fills the row so the trailing row ends one gap from the right edge:
                            // leadingSpace + 0 (the empty title row) + spacing + trailing + gap
                            // adds up to scaffoldWidth, e.g. 400 − 88 − 8 − 40 = 264dp. A LARGE
                            // state keeps only a gap, because its title sits in the row flow.
                            var spacing = scaffoldWidth - trailingRowWidth - gap - leadingSpace
                            if (toolbarState.type == TopAppBarType.LARGE) {
                                spacing = gap
                            }
                            Log.d("TopBar", "buttonGap is $gap")
                            Log.d("TopBar", "spacing is $spacing")
                            Log.d("TopBar", "scaffold width is $scaffoldWidth")
                            Spacer(Modifier.width(spacing))
                        }
                        // The array holds four entries in compact windows and five otherwise. The
                        // action at loop index i uses entry i + 1 and treats entry i as its
                        // previous focus target.
                        val focusRequesters = if (isCompact()) {
                            arrayOf(
                                leadingFocusRequester, firstActionFocusRequester, secondActionFocusRequester,
                                thirdActionFocusRequester
                            )
                        } else {
                            arrayOf(
                                leadingFocusRequester, firstActionFocusRequester, secondActionFocusRequester,
                                thirdActionFocusRequester, fourthActionFocusRequester
                            )
                        }
                        // Fixed at trailingRowWidth and arranged to the end, so the buttons sit
                        // against the right edge of the bar.
                        Row(
                            modifier = Modifier.align(Alignment.CenterVertically).fillMaxHeight()
                                .width(trailingRowWidth),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Caller-supplied trailing content replaces both the action buttons
                            // and the overflow menu.
                            if (trailingContent != null) {
                                trailingContent(this)
                            } else {
                                var action: TopAppBarAction? = if (actions.isNotEmpty()) actions[0] else null
                                // The loop spends slots: each shown text button costs two, and the
                                // loop stops when fewer than two remain or the actions run out.
                                // Afterwards index equals the number of buttons shown, because
                                // each stopping branch decrements it before the shared increment.
                                var remainingSlots = if (isCompact()) 3 else getActionSlotCount(actions)
                                var index = 0
                                var nextFocusRequester: FocusRequester? = focusRequesters[1]
                                while (action != null) {
                                    if (remainingSlots > 0) {
                                        val current = index
                                        val nextIndex = current + 1
                                        val previousFocusRequester = focusRequesters[current]
                                        val currentFocusRequester = focusRequesters[nextIndex]
                                        // Next focus points two entries ahead, at the following
                                        // button or the overflow icon. It is set only when another
                                        // action exists and more than two slots remain before this
                                        // button spends its two.
                                        if (actions.size > nextIndex) {
                                            nextFocusRequester = if (remainingSlots > 2) {
                                                focusRequesters[current + 2]
                                            } else {
                                                null
                                            }
                                        } else {
                                            nextFocusRequester = null
                                        }
                                        // Worked cases: non-compact with three actions starts at 5
                                        // slots, shows two buttons (5→3→1) and keeps 1 for the
                                        // overflow icon. Compact with one action uses all 3 slots
                                        // for a single wider button. Compact with two or more
                                        // shows one button and keeps 1 slot.
                                        if (remainingSlots > 1) {
                                            // A non-zero buttonWidth marks that this action
                                            // becomes a button; the rendered button itself is
                                            // capped by textButtonWidth.
                                            var buttonWidth = iconSize * 2 + gap
                                            if (remainingSlots >= 3) {
                                                if (actions.size == 1) {
                                                    buttonWidth = gap * 2 + iconSize * 3
                                                    remainingSlots = 0
                                                } else {
                                                    remainingSlots -= 2
                                                }
                                            } else if (isCompact() && nextIndex < actions.size) {
                                                buttonWidth = 0.dp
                                            } else {
                                                remainingSlots -= 2
                                            }
                                            if (buttonWidth != 0.dp) {
                                                // A gap separates consecutive buttons, but none is
                                                // placed before the first one.
                                                if (index != 0) {
                                                    Spacer(Modifier.width(gap))
                                                }
                                                val buttonAction: TopAppBarAction = action
                                                // Height is capped at 1.8 icon sizes (43.2dp for a
                                                // 24dp icon), the label is forced to 14sp and the
                                                // colours follow the bar's action icon colour.
                                                FioriTextButton(
                                                    modifier = Modifier.wrapContentHeight()
                                                        .heightIn(max = iconSize * 1.8f)
                                                        .widthIn(max = textButtonWidth)
                                                        .wrapContentWidth()
                                                        .align(Alignment.CenterVertically)
                                                        .focusRequester(currentFocusRequester)
                                                        .focusProperties {
                                                            // Focus moves back to the leading button or the
                                                            // previous action, and moves forward only when a
                                                            // next requester was chosen above.
                                                            previous = previousFocusRequester
                                                            nextFocusRequester?.let { next = it }
                                                        },
                                                    buttonContent = FioriButtonContent(label = buttonAction.title, contentDescription = buttonAction.contentDescription),
                                                    enabled = buttonAction.enabled,
                                                    colors = textButtonColors(colors.actionIconColor().value),
                                                    fontStyle = ButtonFontStyle(
                                                        buttonLabelTextStyle().copy(fontSize = 14.sp),
                                                        buttonTooltipTextStyle(),
                                                    ),
                                                    styles = textButtonStyles(),
                                                    onClick = { buttonAction.action() },
                                                )
                                                // Moves on to the following action, or ends the loop
                                                // after the last one.
                                                action = if (nextIndex <= actions.size - 1) actions[nextIndex] else null
                                            } else {
                                                // Decremented so that the shared increment below
                                                // leaves index on this unshown action, which is
                                                // where the overflow list starts.
                                                index--
                                                action = null
                                            }
                                        } else {
                                            index--
                                            action = null
                                        }
                                    } else {
                                        index--
                                        action = null
                                    }
                                    index++
                                }
                                // An overflow icon appears only when a slot is left and some
                                // actions were not shown; those actions, from index to the end,
                                // fill the menu. For example, non-compact with two actions spends
                                // all four slots, so no overflow appears.
                                if (remainingSlots > 0 && index < actions.size) {
                                    Spacer(Modifier.width(gap))
                                    var menuExpanded by remember { mutableStateOf(false) }
                                    val overflowActions = actions.asList().subList(index, actions.size)
                                    // The overflow icon takes the entry just after the last
                                    // button: entry 2 in compact windows, which show one button,
                                    // and entry 3 otherwise, which show two.
                                    val overflowFocusRequester =
                                        if (isCompact) secondActionFocusRequester else thirdActionFocusRequester
                                    // focusRequesters[index] belongs to the last shown button,
                                    // since the button at loop index i used entry i + 1.
                                    val lastActionFocusRequester = focusRequesters[index]
                                    LocalIconButton(
                                        onClick = remember { { menuExpanded = true } },
                                        modifier = Modifier.size(iconSize).align(Alignment.CenterVertically)
                                            .focusRequester(overflowFocusRequester)
                                            .focusProperties {
                                                if (index > 0) previous = lastActionFocusRequester
                                            },
                                    ) {
                                        Icon(
                                            imageVector = Icons.Default.MoreVert,
                                            contentDescription = null,
                                            tint = colors.actionIconColor().value,
                                        )
                                    }
                                    // The menu background uses the menu container colour, and
                                    // high-contrast themes add a 1dp black outline drawn behind
                                    // the items.
                                    var menuModifier: Modifier =
                                        Modifier.background(colors.menuContainerColor().value)
                                    if (isHighContrastTheme()) {
                                        menuModifier = menuModifier.drawBehind {
                                            drawRect(color = Color.Black, style = Stroke(width = 1.dp.toPx()))
                                        }
                                    }
                                    // Measured menu width in dp; it stays at 30dp until the menu
                                    // is first sized and is used to position the menu
                                    // horizontally.
                                    var menuWidth by remember { mutableStateOf(30.dp) }
                                    val sizedMenuModifier = menuModifier.onSizeChanged(remember(density) {
                                        { size: IntSize -> menuWidth = (size.width / density).dp }
                                    })
                                    // The horizontal offset is the trailing row width minus the
                                    // menu width, e.g. 104 − 112 = −8dp. The first opening uses
                                    // the 30dp placeholder until onSizeChanged reports the real
                                    // width.
                                    DropdownMenu(
                                        expanded = menuExpanded,
                                        onDismissRequest = remember { { menuExpanded = false } },
                                        modifier = sizedMenuModifier,
                                        offset = DpOffset(trailingRowWidth - menuWidth, 0.dp),
                                    ) {
                                        // Each item closes the menu before running its action.
                                        overflowActions.forEach { overflowAction ->
                                            DropdownMenuItem(
                                                text = {
                                                    Text(
                                                        text = overflowAction.title,
                                                        color = colors.titleColor().value,
                                                    )
                                                },
                                                onClick = {
                                                    menuExpanded = false
                                                    overflowAction.action()
                                                },
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.width(gap))
                    }
                }
            }
        }
        // The centered title is an overlay centred in the whole Box, outside the row flow, and is
        // drawn only when the state type is SMALL. Its measured width feeds centeredTitleWidth,
        // which sizes the trailing row.
        if (scrollBehavior.titleAlignment == TitleAlignment.CENTERED &&
            toolbarState.type == TopAppBarType.SMALL
        ) {
            Row(
                Modifier.fillMaxHeight().widthIn(max = titleMaxWidth).wrapContentWidth()
                    .onGloballyPositioned { coordinates ->
                        centeredTitleWidth.value = (coordinates.size.width / density).dp
                    }
                    .align(Alignment.Center)
            ) {
                Column(
                    Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.CenterVertically)
                ) {
                    // The alpha rules match the in-row title. Because the state type is SMALL
                    // here, the moving-animation check never hides the title and the subtitle
                    // stays opaque.
                    var titleAlpha = if (scrollBehavior.type == TopAppBarType.SMALL) {
                        1f
                    } else {
                        (-toolbarState.collapsedFraction).coerceAtLeast(0f)
                    }
                    if (toolbarState.getAnimationType() == AnimationType.LINEAR_MOVING &&
                        toolbarState.type != TopAppBarType.SMALL
                    ) {
                        titleAlpha = 0f
                    }
                    val subtitleAlpha = if (toolbarState.collapsedFraction == -1f ||
                        toolbarState.type == TopAppBarType.SMALL
                    ) 1f else titleAlpha
                    // Clears the stored title position each time the centered overlay is composed.
                    toolbarState.titlePosition = Offset.Unspecified
                    // The text has a fixed 24dp height and centred alignment. Its width is capped
                    // by the enclosing Row's titleMaxWidth, and it keeps the semantics that Text
                    // produces.
                    Text(
                        text = title.title,
                        modifier = Modifier.wrapContentWidth().align(Alignment.CenterHorizontally)
                            .height(iconSize)
                            .onGloballyPositioned { coordinates ->
                                titleOffset.value = coordinates.positionInRoot()
                            },
                        color = colors.titleColor().value.copy(alpha = titleAlpha),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.titleTextStyle().value,
                    )
                    toolbarState.title.value = title.title
                    toolbarState.tint.value = colors.titleColor().value
                    toolbarState.titleFontSize = typography.titleTextStyle().value.fontSize
                    toolbarState.titleStyle.value = typography.titleTextStyle().value
                    if (subtitle != null) {
                        // The subtitle gets a fixed 20dp line under the title.
                        Text(
                            text = subtitle,
                            modifier = Modifier.wrapContentWidth().align(Alignment.CenterHorizontally)
                                .height(20.dp),
                            color = rememberUpdatedState(colors.subtitleColor).value.copy(alpha = subtitleAlpha),
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.subtitleTextStyle().value,
                        )
                    }
                }
            }
        }
    }
    // Any non-SMALL configuration adds a second sibling below the top Box, holding the caller's
    // content when given and the large title otherwise.
    if (scrollBehavior.type != TopAppBarType.SMALL) {
        Row(
            Modifier.fillMaxWidth().wrapContentHeight()
                .background(colors.containerColor().value.copy(alpha = 1f))
        ) {
            if (content != null) {
                content()
            } else {
                Row(Modifier.fillMaxWidth().height(largeTitleHeight)) {
                    // The large title appears as the small one fades. A collapsed fraction of 0.6
                    // gives it alpha 0.6 while the in-row title sits at 0; at −0.5 the large title
                    // is at 0 and the small one at 0.5.
                    val collapsedFraction = toolbarState.collapsedFraction
                    val visibleFraction = if (collapsedFraction < 0f) 0f else collapsedFraction
                    // The linear moving animation also hides the large title.
                    val largeTitleAlpha =
                        if (toolbarState.getAnimationType() == AnimationType.LINEAR_MOVING) 0f else visibleFraction
                    // Bottom-aligned with 16dp side padding, 20dp bottom padding and up to two
                    // lines; its root position also overwrites titleOffset.
                    Text(
                        text = title.title,
                        modifier = Modifier.align(Alignment.Bottom)
                            .padding(start = 16.dp, end = 16.dp, bottom = 20.dp)
                            .onGloballyPositioned { coordinates ->
                                titleOffset.value = coordinates.positionInRoot()
                            },
                        color = colors.titleColor().value.copy(alpha = largeTitleAlpha),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typography.largeTitleTextStyle().value,
                    )
                    // Stored in the shared state alongside the small title's font size.
                    toolbarState.largeTitleFontSize = typography.largeTitleTextStyle().value.fontSize
                }
            }
        }
    } else {
        // A SMALL configuration has no extended row, so its height offset limit is set to 0 once
        // per state instance.
        LaunchedEffect(toolbarState) {
            toolbarState.heightOffsetLimit = 0f
        }
    }
}

/**
 * Icon button painted on a circular background in the container colour. Its content colour falls
 * back to the surrounding LocalContentColor, and its ripple alpha is reset as described below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LocalIconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: SymbolShape = SymbolShape.Circle,
    containerColor: Color = fioriColorScheme().iconButtonBackground,
    colors: IconButtonColors = IconButtonDefaults.iconButtonColors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // Holds Unspecified, so takeOrElse below resolves to the enclosing LocalContentColor.
    val contentColor = remember { mutableStateOf(Color.Unspecified) }

    // Keep the ripple color of the surrounding configuration but use the default ripple alpha
    CompositionLocalProvider(
        LocalRippleConfiguration provides LocalRippleConfiguration.current?.let { RippleConfiguration(it.color, null) },
    ) {
        // The container colour is painted as a circle after the caller's modifiers, so it fills
        // whatever size they set.
        IconButton(
            onClick = onClick,
            modifier = modifier.background(containerColor, CircleShape),
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
        ) {
            CompositionLocalProvider(
                LocalContentColor provides contentColor.value.takeOrElse { LocalContentColor.current },
                content = content,
            )
        }
    }
}

/**
 * Fixes centered to true. Here callers pass gap before leadingWidth, unlike calculateStartLayout.
 */
fun calculateCenteredLayout(
    maxWidth: Dp,
    gap: Dp,
    leadingWidth: Dp,
    iconSize: Dp,
    trailingWidth: Dp,
    minTrailingWidth: Dp,
    compact: Boolean,
    actions: Array<out TopAppBarAction>,
): Pair<Dp, Dp> {
    return calculateLayoutWidths(
        maxWidth,
        gap,
        leadingWidth,
        iconSize,
        trailingWidth,
        minTrailingWidth,
        true,
        compact,
        actions
    )
}

/**
 * Fixes centered to false. The argument order differs from calculateCenteredLayout: leadingWidth
 * comes second and gap fifth.
 */
fun calculateStartLayout(
    maxWidth: Dp,
    leadingWidth: Dp,
    trailingWidth: Dp,
    minTrailingWidth: Dp,
    gap: Dp,
    iconSize: Dp,
    compact: Boolean,
    actions: Array<out TopAppBarAction>,
): Pair<Dp, Dp> {
    return calculateLayoutWidths(
        maxWidth,
        gap,
        leadingWidth,
        iconSize,
        trailingWidth,
        minTrailingWidth,
        false,
        compact,
        actions
    )
}

/**
 * Returns the maximum title width and the width of a single text button in the trailing area.
 */
fun calculateLayoutWidths(
    maxWidth: Dp,
    gap: Dp,
    leadingWidth: Dp,
    iconSize: Dp,
    trailingWidth: Dp,
    minTrailingWidth: Dp,
    centered: Boolean,
    compact: Boolean,
    actions: Array<out TopAppBarAction>,
): Pair<Dp, Dp> {
    // Repeats the leadingSpace rule from FioriTopAppBarInternal, so the title budget matches the
    // row layout.
    val leadingSpace =
        if (leadingWidth == 0.dp) {
            gap
        } else {
            2 * gap + leadingWidth
        }
    // The title cap uses the minimum trailing width, not the current one. Centered: twice what
    // half the width leaves after that minimum and two gaps, e.g. (200 − 88 − 16) × 2 = 192dp for
    // a 400dp bar. Start-aligned: 400 − 88 − 16 − 40 = 256dp. The centered case ignores
    // leadingWidth.
    val titleWidth = if (centered) {
        (maxWidth / 2 - minTrailingWidth - gap * 2) * 2
    } else {
        maxWidth - minTrailingWidth - 2 * gap - leadingSpace
    }

    Log.d("TopBar", "trailing space is $trailingWidth")
    Log.d("TopBar", "iconMenuWidth is $iconSize")
    Log.d("TopBar", "gap is $gap")
    Log.d("TopBar", "actions size is ${actions.size}")

    // The per-button cap comes from the actual trailing width. One action gets all of it. Two
    // share it in halves, or in compact windows one button sits beside the overflow icon. Three or
    // more reserve the overflow icon and split the rest. Example, non-compact, three actions,
    // 104dp: (104 − 24 − 16) / 2 = 32dp.
    var outputTextButtonWidth: Dp = when (actions.size) {
        0 -> {
            // No actions give 0 here, which the floor below then raises.
            0.dp
        }
        1 -> {
            trailingWidth
        }
        2 -> {
            if (compact) {
                trailingWidth - iconSize - gap
            } else {
                (trailingWidth - gap) / 2
            }
        }
        else -> {
            if (compact) {
                (trailingWidth - iconSize)
                    .minus(gap)
            } else {
                    ((trailingWidth - iconSize)
                        .minus(2 * gap)) / 2
            }
        }
    }

    Log.d("TopBar", "output text button width is $outputTextButtonWidth")

    // Floors the cap at two icons plus a gap, the button width the slot budget assumes. With an
    // 8dp gap, the 32dp example becomes 56dp.
    outputTextButtonWidth =
        outputTextButtonWidth.coerceAtLeast(minimumValue = (2 * iconSize + gap))

    return Pair(titleWidth, outputTextButtonWidth)
}
