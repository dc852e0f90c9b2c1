/*
 * Builds a Compose floating action button that can be dragged, grows with a border while focused,
 * and can show a column of mini action buttons with labels beside them. FioriFAB does the work. It
 * resolves sizes for the FAB type and derives disabled colors. It records its window bounds into
 * subFABBounds so that the next composition can tell which half of the screen it sits in, and it
 * stacks any mini items above its main Surface. FioriFloatActionButton and
 * FioriSmallFloatActionButton wrap FioriFAB with an empty item list. MiniFabItem renders each mini
 * item through FioriSmallFloatActionButton with LocalIsSubFAB set to true, so nested buttons never
 * list items of their own.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import fab.FabButtonItem
import com.sap.cloud.mobile.fiori.compose.button.ui.FabDimensions as ButtonDimensions
import kotlin.math.roundToInt
import kotlinx.coroutines.launch

internal val ShadowOffset = 1.dp
/**
 * Used as the minimum height of a tooltip label, not as padding.
 */
private val TooltipPadding = 24.dp
/**
 * Used as the minimum width of a tooltip label.
 */
private val FabSize = 40.dp
private val FabSpacingSmall = 4.dp

private val TooltipShape = RoundedCornerShape(FabSpacingSmall)

private val FabSpacing = 8.dp

// True for the mini FAB items shown by an expanded FAB.
internal val LocalIsSubFAB = staticCompositionLocalOf { false }

private val FabEnterTransition =
    fadeIn(tween(durationMillis = 200, delayMillis = 100, easing = CubicBezierEasing(0f, 0f, 1f, 1f))) +
        expandIn(tween(durationMillis = 500, easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)))

private val FabExitTransition =
    fadeOut(tween(durationMillis = 100, easing = CubicBezierEasing(0f, 0f, 1f, 1f))) +
        shrinkOut(tween(durationMillis = 500, easing = CubicBezierEasing(0.2f, 0f, 0f, 1f)))

/**
 * Before the first layout, subFABBounds holds Rect.Zero, whose center 0 is less than half the
 * screen width, so the FAB starts out treated as left-sided. isSubFAB defaults from LocalIsSubFAB,
 * which MiniFabItem sets to true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FioriFAB(
    modifier: Modifier,
    extraModifier: Modifier = Modifier,
    enabled: Boolean,
    items: List<FabButtonItem>,
    isSubFAB: Boolean = LocalIsSubFAB.current,
    subFABBounds: MutableState<Rect> = remember { mutableStateOf(Rect.Zero) },
    fabState: MutableState<Boolean>,
    colors: FABColors,
    type: FABTYPE,
    styles: ButtonDimensions,
    textStyles: ButtonTextStyle,
    interactionSource: MutableInteractionSource,
    onItemClick: (Int, FabButtonItem) -> Unit,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // smallStyles only supplies the spacing between mini items, while resolvedStyles drives the
    // main button's size, corners and focus padding.
    val smallStyles = resolveStyles(styles, FABTYPE.SMALL)
    val resolvedStyles = resolveStyles(styles, type)

    // The FAB is on the left side when its center lies in the left half of the screen.
    val subFAB = subFABBounds.value
    // Screen width comes in dp and is converted to pixels so it matches the window-pixel bounds.
    // For example, 400dp at density 2.5 gives 1000px, and a FAB spanning 800 to 900 has center
    // 850, which is not below 500, so it counts as right-sided.
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    val screenWidthPx = with(LocalDensity.current) { screenWidth.dp.toPx() }
    val isLeftSide = (subFAB.left + subFAB.right) / 2 < screenWidthPx / 2

    // The drag offsets are in pixels and are kept with rememberSaveable, so the dragged position
    // survives recreation. The same state objects feed both the offset modifier and the tooltip
    // position provider.
    val offsetX = rememberSaveable { mutableFloatStateOf(0f) }
    val offsetY = rememberSaveable { mutableFloatStateOf(0f) }

    val containerColor = colors.containerColor().value
    val contentColor = colors.contentColor().value
    // With no disabled container color given, the enabled container's alpha is halved, so an
    // opaque container becomes alpha 0.5 and one at 0.6 becomes 0.3.
    val disabledContainerColor =
        if (colors.disabledContainerColor().value == Color.Unspecified) {
            containerColor.copy(alpha = containerColor.alpha * 0.5f)
        } else {
            colors.disabledContainerColor().value
        }
    // The fallback disabled content color uses a fixed alpha of 0.5 rather than a relative one,
    // and it stays Unspecified when the content color is Unspecified.
    val disabledContentColor =
        if (colors.disabledContentColor().value == Color.Unspecified) {
            if (contentColor != Color.Unspecified) contentColor.copy(alpha = 0.5f) else Color.Unspecified
        } else {
            colors.disabledContentColor().value
        }

    // The border width and padding start at zero and only the focus handler raises them.
    val borderWidth = remember { mutableStateOf(0.dp) }
    val borderPadding = remember { mutableStateOf(0.dp) }
    val fabWidth = remember { mutableStateOf(0.dp) }
    val width = resolvedStyles.width().value
    // This is written back on every composition, so the resolved size is restored whenever this
    // function recomposes, while the focus handler may change it in between.
    fabWidth.value = width
    val fabHeight = remember { mutableStateOf(0.dp) }
    val height = resolvedStyles.height().value
    fabHeight.value = height
    // EXTEND gets no fixed size and wraps its content, while every other type is pinned to
    // fabWidth by fabHeight.
    val sizeModifier = if (type != FABTYPE.EXTEND) {
        Modifier.size(fabWidth.value, fabHeight.value)
    } else {
        Modifier
    }
    val overlayColor = remember { mutableStateOf(Color.Transparent) }
    val shape = RoundedCornerShape(resolvedStyles.cornerRadius().value)
    val focusBorderWidth = resolvedStyles.focusBorderWidth().value
    val focusPadding = resolvedStyles.focusPadding().value
    val focusColor = colors.focusColor().value
    val tooltipState = rememberTooltipState()
    val coroutineScope = rememberCoroutineScope()

    // Draws the focus border and enlarges the FAB while it has focus.
    val focusableModifier = Modifier
        .border(borderWidth.value, colors.borderColor().value, shape)
        .padding(borderPadding.value)
        .onFocusChanged { focusState ->
            if (focusState.isFocused) {
                // On focus the border appears and the size grows by focusPadding on each side. For
                // example, a 56dp button with 4dp focus padding becomes 64dp, so the padding sits
                // inside the border without shrinking the content.
                borderWidth.value = focusBorderWidth
                borderPadding.value = focusPadding
                fabWidth.value = width + focusPadding * 2
                fabHeight.value = height + focusPadding * 2
                overlayColor.value = focusColor
                // TooltipState.show suspends, so it is launched in the composition's coroutine
                // scope instead of being called directly from the focus callback.
                coroutineScope.launch { tooltipState.show() }
            } else {
                // Losing focus removes the border and padding and returns the size to the resolved
                // width and height.
                borderWidth.value = 0.dp
                borderPadding.value = 0.dp
                fabWidth.value = width
                fabHeight.value = height
                overlayColor.value = Color.Transparent
                tooltipState.dismiss()
            }
        }

    // The same interactionSource is passed to the Surface below, so presses on the Surface show up
    // here.
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressedElevation = remember { mutableStateOf(0.dp) }
    // This runs on every composition, so it replaces whatever overlay color the focus handler
    // stored: 8% of focusColor while pressed, transparent otherwise.
    overlayColor.value = if (isPressed) {
        pressedElevation.value = 2.dp
        focusColor.copy(alpha = 0.08f)
    } else {
        pressedElevation.value = 0.dp
        Color.Transparent
    }

    // When draggable, the offset is read inside a layout-phase lambda, and each drag step adds its
    // delta in pixels to the saved offsets. Consuming the change keeps parent gesture handlers
    // from also acting on it. Keying pointerInput on Unit keeps the detector from restarting on
    // recomposition.
    val dragModifier = if (styles.draggable().value) {
        Modifier
            .zIndex(Float.MAX_VALUE)
            .offset { IntOffset(offsetX.floatValue.roundToInt(), offsetY.floatValue.roundToInt()) }
            .pointerInput(Unit) {
                detectDragGestures { change, dragAmount ->
                    change.consume()
                    offsetX.floatValue += dragAmount.x
                    offsetY.floatValue += dragAmount.y
                }
            }
    } else {
        Modifier.zIndex(Float.MAX_VALUE)
    }

    // The outer Box also takes the highest zIndex, so the FAB draws above its siblings, and the
    // caller's modifier is applied after it.
    Box(
        modifier = Modifier.zIndex(Float.MAX_VALUE).then(modifier),
        contentAlignment = Alignment.Center
    ) {
        // onGloballyPositioned stores the window bounds after each layout, and those bounds decide
        // isLeftSide and the label side on the next composition.
        TooltipBox(
            positionProvider = rememberDragBounds(offsetX, offsetY),
            tooltip = { },
            state = tooltipState,
            modifier = Modifier
                .onGloballyPositioned { subFABBounds.value = it.boundsInWindow() }
                .then(dragModifier),
            focusable = false
        ) {
            // The column aligns to the FAB's own side, so mini items line up with the edge of the
            // main button nearest the screen border.
            Column(
                horizontalAlignment = if (isLeftSide) Alignment.Start else Alignment.End,
                verticalArrangement = Arrangement.spacedBy(smallStyles.spacing().value)
            ) {
                // Items show only on a top-level FAB whose fabState is true. activeTooltipIndex
                // starts at -1, meaning no label is highlighted, and because it is remembered
                // inside this branch it resets to -1 each time the list closes and opens again.
                if (!isSubFAB && fabState.value) {
                    val activeTooltipIndex = remember { mutableIntStateOf(-1) }
                    items.forEachIndexed { index, item ->
                        MiniFabItem(
                            fabButtonItem = item,
                            activeTooltipIndex = activeTooltipIndex,
                            index = index,
                            isLeftSide = isLeftSide,
                            colors = colors,
                            textStyles = textStyles,
                            onItemClick = onItemClick
                        )
                    }
                }
                // The main button is the last child, so the mini items stack above it.
                Surface(
                    onClick = onClick,
                    modifier = extraModifier.then(focusableModifier).then(sizeModifier),
                    enabled = enabled,
                    shape = RoundedCornerShape(resolvedStyles.cornerRadius().value),
                    color = if (enabled) colors.containerColor().value else disabledContainerColor,
                    contentColor = if (enabled) colors.contentColor().value else disabledContentColor,
                    interactionSource = interactionSource
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Default-size FAB using theme colors, dimensions and typography, with no mini items. Its icon
 * turns 45 degrees while fabState is true.
 */
@Composable
fun FioriFloatActionButton(buttonContent: FabButtonItem) {
    val colors = defaultColors()
    val styles = defaultDimensions()
    val textStyles = ButtonTextStyle(
        labelTextStyle = FioriTheme.typography.labelTextStyle,
        tooltipTextStyle = FioriTheme.typography.tooltipTextStyle
    )
    val interactionSource = remember { MutableInteractionSource() }
    val fabState = rememberFABState()
    FioriFAB(
        modifier = Modifier,
        enabled = true,
        items = emptyList(),
        fabState = fabState,
        colors = colors,
        type = FABTYPE.DEFAULT,
        styles = styles,
        textStyles = textStyles,
        interactionSource = interactionSource,
        onItemClick = { _, _ -> },
        onClick = { },
        content = {
            Icon(
                imageVector = buttonContent.icon,
                contentDescription = buttonContent.label,
                modifier = Modifier.rotate(if (fabState.value) 45f else 0f),
                tint = colors.contentColor().value
            )
        }
    )
}

/**
 * Small-type FAB whose colors, dimensions and click come from the caller. The icon size is read
 * from styles as passed in, not from the SMALL resolution done inside FioriFAB.
 */
@Composable
fun FioriSmallFloatActionButton(
    modifier: Modifier,
    buttonContent: FabButtonItem,
    colors: FABColors,
    styles: ButtonDimensions,
    onClick: () -> Unit
) {
    val textStyles = ButtonTextStyle(
        labelTextStyle = FioriTheme.typography.labelTextStyle,
        tooltipTextStyle = FioriTheme.typography.tooltipTextStyle
    )
    val interactionSource = remember { MutableInteractionSource() }
    val fabState = rememberFABState()
    FioriFAB(
        modifier = modifier,
        enabled = true,
        items = emptyList(),
        fabState = fabState,
        colors = colors,
        type = FABTYPE.SMALL,
        styles = styles,
        textStyles = textStyles,
        interactionSource = interactionSource,
        onItemClick = { _, _ -> },
        onClick = onClick,
        content = {
            Icon(
                imageVector = buttonContent.icon,
                contentDescription = buttonContent.label,
                modifier = Modifier
                    .size(styles.iconSize().value)
                    .rotate(if (fabState.value) 45f else 0f),
                tint = colors.contentColor().value
            )
        }
    )
}

/**
 * One row per mini item, with the label on the side facing the screen center: before the button on
 * a right-sided FAB and after it on a left-sided one. A click marks this index as active before
 * forwarding the index and item, so only the clicked item's label is highlighted. Providing
 * LocalIsSubFAB as true makes the nested FioriFAB skip its own item list.
 */
@Composable
fun MiniFabItem(
    fabButtonItem: FabButtonItem,
    activeTooltipIndex: MutableIntState,
    index: Int,
    isLeftSide: Boolean,
    colors: FABColors,
    textStyles: ButtonTextStyle,
    onItemClick: (Int, FabButtonItem) -> Unit
) {
    CompositionLocalProvider(LocalIsSubFAB provides true) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(FabSpacing)
        ) {
            if (!isLeftSide) {
                Tooltip(activeTooltipIndex, index, colors, textStyles, fabButtonItem.label)
            }
            FioriSmallFloatActionButton(
                modifier = Modifier,
                buttonContent = fabButtonItem,
                colors = colors,
                styles = defaultDimensions(),
                onClick = {
                    activeTooltipIndex.intValue = index
                    onItemClick(index, fabButtonItem)
                }
            )
            if (isLeftSide) {
                Tooltip(activeTooltipIndex, index, colors, textStyles, fabButtonItem.label)
            }
        }
    }
}

/**
 * Every label is always shown, but only the one matching activeTooltipIndex gets the tooltip
 * background and content color. The others get a transparent background and an Unspecified text
 * color, so their text falls back to the style or the ambient content color. Each label is at
 * least 40dp wide and 24dp tall.
 */
@Composable
fun Tooltip(
    activeTooltipIndex: MutableIntState,
    index: Int,
    colors: FABColors,
    textStyles: ButtonTextStyle,
    label: String
) {
    val isActive = activeTooltipIndex.intValue == index
    Surface(
        modifier = Modifier.sizeIn(minWidth = FabSize, minHeight = TooltipPadding),
        shape = TooltipShape,
        color = if (isActive) colors.tooltipBackgroundColor().value else Color.Transparent
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = FabSpacing, vertical = FabSpacingSmall),
            color = if (isActive) colors.contentColor().value else Color.Unspecified,
            style = textStyles.tooltipTextStyle
        )
    }
}

// Replaces every dimension left at its default value with the size of the given FAB type.
@Composable
fun resolveStyles(styles: ButtonDimensions, type: FABTYPE): ButtonDimensions {
    // Each field is compared with defaultDimensions(), and a value equal to the default counts as
    // unset and takes the type's size. For LARGE, a default width becomes 96dp, while a caller
    // width of 120dp is kept. A caller who passes exactly the default value gets the type size
    // too. SMALL forces focusPadding to 0dp, so small buttons do not grow on focus, and DEFAULT
    // returns styles untouched.
    val defaults = defaultDimensions()
    return when (type) {
        FABTYPE.SMALL -> defaultDimensions(
            if (styles.iconSize().value == defaults.iconSize().value) 24.dp else styles.iconSize().value,
            if (styles.width().value == defaults.width().value) 40.dp else styles.width().value,
            if (styles.height().value == defaults.height().value) 40.dp else styles.height().value,
            if (styles.cornerRadius().value == defaults.cornerRadius().value) 12.dp else styles.cornerRadius().value,
            0.dp,
            styles.spacing().value,
            styles.expandable().value,
            styles.expandable().value
        )

        FABTYPE.DEFAULT -> styles

        FABTYPE.LARGE -> defaultDimensions(
            if (styles.iconSize().value == defaults.iconSize().value) 36.dp else styles.iconSize().value,
            if (styles.width().value == defaults.width().value) 96.dp else styles.width().value,
            if (styles.height().value == defaults.height().value) 96.dp else styles.height().value,
            if (styles.cornerRadius().value == defaults.cornerRadius().value) 28.dp else styles.cornerRadius().value,
            styles.focusPadding().value,
            styles.spacing().value,
            styles.expandable().value,
            styles.expandable().value
        )

        FABTYPE.EXTEND -> defaultDimensions(
            if (styles.iconSize().value == defaults.iconSize().value) 24.dp else styles.iconSize().value,
            if (styles.width().value == defaults.width().value) 56.dp else styles.width().value,
            if (styles.height().value == defaults.height().value) 56.dp else styles.height().value,
            if (styles.cornerRadius().value == defaults.cornerRadius().value) 14.dp else styles.cornerRadius().value,
            styles.focusPadding().value,
            styles.spacing().value,
            styles.expandable().value,
            styles.expandable().value
        )
    }
}

/**
 * Converts 4dp of spacing to whole pixels and builds the provider again only when that pixel value
 * changes, for example on a density change. The provider receives the same offset state objects
 * that the drag modifier updates.
 */
@Composable
fun rememberDragBounds(offsetX: MutableFloatState, offsetY: MutableFloatState): DraggableFabPositionProvider {
    val spacingPx = with(LocalDensity.current) { 4.dp.roundToPx() }
    return remember(spacingPx) {
        DraggableFabPositionProvider(offsetX, offsetY, spacingPx)
    }
}
